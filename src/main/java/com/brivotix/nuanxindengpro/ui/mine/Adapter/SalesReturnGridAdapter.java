/*
 * Shows a grid of after-sale products in a RecyclerView; each cell holds the image and price of
 * one AfterSaleCommListEntity.ObjectBean.ProductListBean. setData replaces the list and redraws
 * every cell, and getItemCount treats a missing list as empty. Images are loaded through Glide
 * with Utils.getGlideOptions applied.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.AfterSaleCommListEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class SalesReturnGridAdapter extends RecyclerView.Adapter <SalesReturnGridAdapter.OrderDetailsHolder> {

    private List<AfterSaleCommListEntity.ObjectBean.ProductListBean> mData;

    public void setData(List<AfterSaleCommListEntity.ObjectBean.ProductListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private Context mContext;

    public SalesReturnGridAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public OrderDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderDetailsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_seles_return_grid_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsHolder holder, int position) {
        AfterSaleCommListEntity.ObjectBean.ProductListBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getProductImg()).apply(Utils.getGlideOptions()).into(holder.icon);
        // The price goes through Utils.double_00, and the result gets the yuan sign in front of
        // it.
        holder.tv_price.setText("¥" + Utils.double_00(bean.getPrice()));

    }

    @Override
    public int getItemCount() {
        // Zero cells until setData supplies a non-null list.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the cell's image and price views once per holder.
     */
    class OrderDetailsHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView tv_price;

        public OrderDetailsHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}

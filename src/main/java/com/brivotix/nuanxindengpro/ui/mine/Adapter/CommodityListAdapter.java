/*
 * Lists the products of an order for an after-sale request, each with image, name, quantity,
 * specification and a check box. The selected flag is stored on each ProductListBean. Two tap
 * targets flip it: the check box itself and the surrounding bt_select frame. Both then redraw
 * every row and call the OnResult callback, so the caller can react to the new selection.
 * setOnResult must be called before the first tap, because the callback is invoked as stored.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResult;
import com.brivotix.nuanxindengpro.ui.mine.entity.AfterSaleCommListEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class CommodityListAdapter extends RecyclerView.Adapter<CommodityListAdapter.CommodityListHolder> {
    private Context mContext;
    /**
     * Null until setData runs, and getItemCount then reports zero.
     */
    private List<AfterSaleCommListEntity.ObjectBean.ProductListBean> mData;
    private OnResult mOnResult;

    public CommodityListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<AfterSaleCommListEntity.ObjectBean.ProductListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public CommodityListAdapter setOnResult(OnResult onResult) {
        this.mOnResult = onResult;
        return this;
    }

    @NonNull
    @Override
    public CommodityListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommodityListHolder commodityListHolder = new CommodityListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_commodity_list_item, null, false));
        return commodityListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityListHolder holder, int position) {
        AfterSaleCommListEntity.ObjectBean.ProductListBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getProductImg()).apply(Utils.getGlideOptions()).into(holder.icon);
        // The quantity is shown as x followed by the buy count, so 3 displays as x3.
        holder.tv_num.setText("x" + bean.getBuySum());
        holder.tv_commodity_name.setText(bean.getProductName());
        holder.tv_describe.setText(bean.getSpecification());

        // Restores the box from the bean on every bind, so a recycled row never shows another
        // product's state. setChecked does not fire the click listeners set below.
        holder.bt_check.setChecked(bean.isSelect());
        holder.bt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelect(!bean.isSelect());
                notifyDataSetChanged();
                // Runs after the bean already holds the new flag, so the caller sees the updated
                // selection.
                mOnResult.onResult();
            }
        });
        // Tapping the box first toggles the box itself; the bean is then flipped the same way. For
        // example, false becomes checked and true, and the redraw reapplies true, so box and bean
        // stay in step.
        holder.bt_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelect(!bean.isSelect());
                notifyDataSetChanged();
                mOnResult.onResult();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    class CommodityListHolder extends RecyclerView.ViewHolder {
        private TextView tv_commodity_name, tv_num, tv_describe;
        private ImageView icon;
        private LinearLayout item_layout;
        private CheckBox bt_check;
        private FrameLayout bt_select;

        /**
         * Looks up the row's views once; bt_check and bt_select are the two tap targets that
         * change the selection.
         */
        public CommodityListHolder(@NonNull View itemView) {
            super(itemView);
            bt_select = itemView.findViewById(R.id.bt_select);
            item_layout = itemView.findViewById(R.id.item_layout);
            bt_check = itemView.findViewById(R.id.bt_check);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            icon = itemView.findViewById(R.id.icon);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}

/*
 * Shows after-sale records in a RecyclerView, one row per AfterSaleListEntity.ObjectBean. setData
 * swaps in the list, redraws all rows and returns the adapter so the call can be chained. Binding
 * fills the record number and a type label, then setStateType sets the progress text and the
 * colours for that type. A single product view is then rebuilt inside commodity_list from the same
 * bean. Both the details button and a tap on the product area open AfterDetailsActivity with the
 * record's id under the "id" extra.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.AfterSaleListEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.AfterDetailsActivity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class RefundSuccessListAdapter extends RecyclerView.Adapter <RefundSuccessListAdapter.RefundSuccessListHolder> {

    private Context mContext;

    public RefundSuccessListAdapter(Context context) {
        mContext = context;
    }

    private List<AfterSaleListEntity.ObjectBean> mData;

    /**
     * Keeps the caller's list reference; returning this lets a caller pass adapter.setData(list)
     * straight into another call.
     */
    public RefundSuccessListAdapter setData(List<AfterSaleListEntity.ObjectBean> data) {
        mData = data;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RefundSuccessListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefundSuccessListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refund_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RefundSuccessListHolder holder, int position) {
        AfterSaleListEntity.ObjectBean bean = mData.get(position);
        holder.tv_number.setText(bean.getSn());

        // Type 1 puts the refund-only label in tv_states and type 2 the return-and-refund label;
        // any other type sets no label here.
        switch (bean.getType()) {
            case 1:
                holder.tv_states.setText("仅退款");
                break;
            case 2:
                holder.tv_states.setText("退货退款");
                break;
        }


        // Runs after the type label is set and colours tv_states as well as tv_state, so both
        // texts share one colour.
        setStateType(bean, holder.tv_state, holder.tv_states);

        // Holders are reused, so the product area is cleared first; otherwise each rebind would
        // stack another product view under the old ones.
        holder.commodity_list.removeAllViews();
        // The bound of 1 makes the body run once, so each record shows exactly one product view
        // built from its own image, name and specification.
        for (int i = 0; i < 1; i++) {
            //动态加载布局
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_refund_commodity_list_item, null, false);
            ImageView imageView = inflate.findViewById(R.id.tv_commodity_images);
            TextView tv_describe = inflate.findViewById(R.id.tv_describe);
            TextView tv_specification = inflate.findViewById(R.id.tv_specification);

            Glide.with(mContext).load(bean.getProductImg()).apply(Utils.getGlideOptions()).into(imageView);
            tv_describe.setText(bean.getProductName());
            tv_specification.setText(bean.getSpecification());

            holder.commodity_list.addView(inflate);
        }


        //订单详情
        holder.bt_view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent().setClass(mContext, AfterDetailsActivity.class).putExtra("id", bean.getId()));
            }
        });

        //商品点击
        holder.commodity_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AfterDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    class RefundSuccessListHolder extends RecyclerView.ViewHolder {
        private TextView bt_view_details;
        private LinearLayout commodity_list;
        private ImageView tv_commodity_images;
        private TextView tv_describe;
        private TextView tv_specification;
        private TextView tv_number;
        private TextView tv_state;
        private TextView tv_states;

        public RefundSuccessListHolder(@NonNull View itemView) {
            super(itemView);
            bt_view_details = itemView.findViewById(R.id.bt_view_details);
            commodity_list = itemView.findViewById(R.id.commodity_list);
            tv_commodity_images = itemView.findViewById(R.id.tv_commodity_images);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_specification = itemView.findViewById(R.id.tv_specification);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_states = itemView.findViewById(R.id.tv_states);
        }
    }


    /**
     * Sets the text of tv_state (passed as sates) from the record's progress code and colours both
     * views. Both colours are first reset to blue_deep, because a recycled row may still be yellow
     * from a closed record. Type 1 reads getRefundState (codes 1 to 4); every other type reads
     * getReturnRefundState (codes 1 to 6). Only the closed codes, 3 for type 1 and 5 otherwise,
     * turn both views yellow. For example, type 2 with return state 5 shows the closed label in
     * yellow, while type 1 with refund state 4 shows the success label in blue_deep. An unknown
     * code leaves the text unchanged.
     */
    private void setStateType(AfterSaleListEntity.ObjectBean bean, TextView sates, TextView states) {


        sates.setTextColor(mContext.getResources().getColor(R.color.blue_deep));
        states.setTextColor(mContext.getResources().getColor(R.color.blue_deep));

        //1=仅退款，2=退货退款,
        if (bean.getType() == 1) {
            switch (bean.getRefundState()) {
                case 1:
                    sates.setText("待商家处理");
                    break;
                case 2:
                    sates.setText("待买家处理");
                    break;
                case 3:
                    sates.setText("退款关闭");
                    sates.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    states.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    break;
                case 4:
                    sates.setText("退款成功");
                    break;
            }

        } else {
            //3=待买家处理,4=待商家退款,5=退款关闭,6=退款成功);
            switch (bean.getReturnRefundState()) {
                case 1:
                    sates.setText("待商家处理");
                    break;
                case 2:
                    sates.setText("待买家退货");
                    break;
                case 3:
                    sates.setText("待买家处理");
                    break;
                case 4:
                    sates.setText("待商家退款");
                    break;
                case 5:
                    sates.setText("退款关闭");
                    sates.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    states.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    break;
                case 6:
                    sates.setText("退款成功");
                    break;
            }
        }

    }
}

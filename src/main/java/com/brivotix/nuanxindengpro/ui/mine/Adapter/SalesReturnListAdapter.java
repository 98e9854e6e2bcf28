/*
 * Lists the products of one after-sale order in a RecyclerView, one row per ProductListBean, using
 * the order-details row layout. setData swaps the list and redraws all rows. Each bind fills the
 * image, the quantity, the name, the specification and the price with a yuan sign. The row's
 * return button is hidden on every bind, but it still gets a listener that would open
 * ApplyForAfterSalesActivity with the order id, the product id and the order status as extras.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.AfterSaleCommListEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.ApplyForAfterSalesActivity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class SalesReturnListAdapter extends RecyclerView.Adapter <SalesReturnListAdapter.OrderDetailsHolder> {

    private List<AfterSaleCommListEntity.ObjectBean.ProductListBean> mData;

    public void setData(List<AfterSaleCommListEntity.ObjectBean.ProductListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private Context mContext;

    public SalesReturnListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public OrderDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderDetailsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_details_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsHolder holder, int position) {
        AfterSaleCommListEntity.ObjectBean.ProductListBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getProductImg()).apply(Utils.getGlideOptions()).into(holder.icon);
        // Concatenation turns the count into text, so a count of 3 shows as "x3"; passing the int
        // itself to setText would be read as a string resource id.
        holder.tv_num.setText("x" + bean.getBuySum());
        holder.tv_commodity_name.setText(bean.getProductName());
        holder.tv_describe.setText(bean.getSpecification());
        holder.tv_price.setText("¥" + Utils.double_00(bean.getPrice()));


        bean.getOrderStatus();
        // The return button stays hidden regardless of order status
        holder.bt_sales_return.setVisibility(View.GONE);
        // The listener is set again on each bind so a recycled row carries this bean's ids. The
        // extras use the keys "orderId", "id" and "orderDetails", and the last one holds the order
        // status.
        holder.bt_sales_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ApplyForAfterSalesActivity.class);
                intent.putExtra("orderId", bean.getOrderId());
                intent.putExtra("id", bean.getId());
                intent.putExtra("orderDetails", bean.getOrderStatus());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the row's views; any id missing from the layout leaves its field null, and only the
     * fields used in onBindViewHolder must resolve.
     */
    class OrderDetailsHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView tv_commodity_name;
        private TextView tv_price;
        private TextView tv_num;
        private TextView tv_describe;
        private TextView bt_sales_return;
        private TextView tv_order_state;
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_address;
        private TextView tv_total_value;
        private TextView tv_discounts_price;
        private TextView tv_remark;
        private TextView tv_number;
        private TextView tv_establish;
        private TextView tv_pay_time;
        private TextView tv_issue;

        public OrderDetailsHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            bt_sales_return = itemView.findViewById(R.id.bt_sales_return);
            tv_order_state = itemView.findViewById(R.id.tv_order_state);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_total_value = itemView.findViewById(R.id.tv_total_value);
            tv_discounts_price = itemView.findViewById(R.id.tv_discounts_price);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_establish = itemView.findViewById(R.id.tv_establish);
            tv_pay_time = itemView.findViewById(R.id.tv_pay_time);
            tv_issue = itemView.findViewById(R.id.tv_issue);


        }
    }
}

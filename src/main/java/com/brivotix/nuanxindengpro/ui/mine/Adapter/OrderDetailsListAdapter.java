/*
 * Renders the product lines of one order in a RecyclerView, one row per ProductListBean. The owner
 * builds it with a Context and then passes a list to setData, which redraws every row; until then
 * getItemCount reports zero and nothing is bound. Each bound row loads the product image with
 * Glide and fills in the name, specification, price and quantity. The order status decides whether
 * the after-sale button shows and what it says. Tapping that button opens AfterTypeActivity with
 * the row's order id, line id and status.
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
import com.brivotix.nuanxindengpro.ui.mine.entity.OrderDetailEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.AfterTypeActivity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class OrderDetailsListAdapter extends RecyclerView.Adapter<OrderDetailsListAdapter.OrderDetailsHolder> {
    private Context mContext;
    private List<OrderDetailEntity.ObjectBean.ProductListBean> mData;
    public OrderDetailsListAdapter(Context context){
        this.mContext=context;
    }
    /**
     * The list is stored by reference, so later changes the caller makes to it appear on the next
     * bind; notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<OrderDetailEntity.ObjectBean.ProductListBean> mData){
        this.mData=mData;
        this.notifyDataSetChanged();
    }
    @NonNull
    @Override
    public OrderDetailsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the item root's XML width and height are not resolved
        // against the RecyclerView.
        return new OrderDetailsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_details_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsHolder holder, int i) {
        OrderDetailEntity.ObjectBean.ProductListBean bean=mData.get(i);
        Glide.with(mContext).load(bean.getProductImg()).apply(Utils.getGlideOptions()).into(holder.icon);
        // Quantity is shown with an "x" prefix, e.g. buySum 3 becomes "x3"; the price below is
        // concatenated as returned, with no decimal formatting.
        holder.tv_num.setText("x"+bean.getBuySum());//购买数量
        holder.tv_commodity_name.setText(bean.getProductName());//商品名称
        holder.tv_describe.setText(bean.getSpecification());//商品描述
        holder.tv_price.setText("¥"+bean.getPrice());//商品价格
        //订单状态
        switch (bean.getOrderStatus()){
            // Status 1 hides the button, 2 and 3 show it as a refund button, 4 and 5 show it as an
            // after-sale request, and 6 hides it; any other value leaves the visibility and text
            // from whatever row this recycled holder showed before.
            case 1:
                holder.bt_sales_return.setVisibility(View.GONE);//未支付
                break;
            case 2:
                holder.bt_sales_return.setVisibility(View.VISIBLE);
                holder.bt_sales_return.setText("退款");//	已支付
                break;
            case 3:
                holder.bt_sales_return.setVisibility(View.VISIBLE);
                holder.bt_sales_return.setText("退款");//已发货
                break;
            case 4:
                holder.bt_sales_return.setVisibility(View.VISIBLE);
                holder.bt_sales_return.setText("申请售后");//	已收货
                break;
            case 5:
                holder.bt_sales_return.setVisibility(View.VISIBLE);
                holder.bt_sales_return.setText("申请售后");//	已评论
                break;
            case 6:
                holder.bt_sales_return.setVisibility(View.GONE);
                holder.bt_sales_return.setText("已取消");//	已取消
                break;
        }

        //售后按钮点击跳转售后页面
        holder.bt_sales_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached again on each bind, so it always refers to the bean of
                // the row now shown.
                Intent intent=new Intent();
                intent.setClass(mContext, AfterTypeActivity.class);
                // Extras sent: orderId, id (this product line's own id) and the order status under
                // the key orderDetails.
                intent.putExtra("orderId",bean.getOrderId());
                intent.putExtra("id",bean.getId());
                intent.putExtra("orderDetails",bean.getOrderStatus());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before setData has supplied a list.
        return mData == null?0:mData.size();
    }
    /**
     * Looks up the child views once when the holder is created, so binding does not search the
     * view tree again.
     */
    class OrderDetailsHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView tv_name,tv_phone,tv_address,tv_discounts_price,tv_order_state,
                tv_commodity_name,tv_price,tv_num,tv_describe,bt_sales_return,
                 tv_total_value,  tv_remark,tv_number,
                tv_establish,tv_pay_time,tv_issue;
        public OrderDetailsHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);//商品图片
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);//商品名称
            tv_price = itemView.findViewById(R.id.tv_price);//商品价格
            tv_num = itemView.findViewById(R.id.tv_num);//购买数量
            tv_describe = itemView.findViewById(R.id.tv_describe);//商品描述
            bt_sales_return = itemView.findViewById(R.id.bt_sales_return);//售后按钮

            tv_order_state=itemView.findViewById(R.id.tv_order_state);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_phone=itemView.findViewById(R.id.tv_phone);
            tv_address=itemView.findViewById(R.id.tv_address);
            tv_total_value=itemView.findViewById(R.id.tv_total_value);
            tv_discounts_price=itemView.findViewById(R.id.tv_discounts_price);
            tv_remark=itemView.findViewById(R.id.tv_remark);
            tv_number=itemView.findViewById(R.id.tv_number);
            tv_establish=itemView.findViewById(R.id.tv_establish);
            tv_pay_time=itemView.findViewById(R.id.tv_pay_time);
            tv_issue=itemView.findViewById(R.id.tv_issue);
        }
    }
}

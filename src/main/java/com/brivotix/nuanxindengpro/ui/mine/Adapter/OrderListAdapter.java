/*
 * Shows a list of orders, each row with an order number, item count, formatted totals, a coloured
 * status label, an inline list of product views and a row of action buttons chosen by order state.
 * Data arrives through setData, which returns the adapter for chaining. The owner registers an
 * OnResultOb through setOnResult and receives the tapped button's label and the row position, so
 * the caller decides the action from the label text. Tapping the row itself opens
 * OrderDetailsActivity with the order id. State codes 1 to 6 drive both the status text in
 * onBindViewHolder and the buttons in showButton, so the two switches must stay in step.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultOb;
import com.brivotix.nuanxindengpro.ui.mine.entity.MallorderEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.OrderDetailsActivity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderItemViewHolder> {
    private Context mContext;
    private List<MallorderEntity.ObjectBean> mData;
    private OnResultOb mOnResult;
    public OrderListAdapter(Context context){
        this.mContext=context;
    }
    /**
     * Stores the list by reference, redraws every row and returns this adapter so calls can be
     * chained.
     */
    public OrderListAdapter setData(List<MallorderEntity.ObjectBean> mData){
        this.mData=mData;
        this.notifyDataSetChanged();
        return this;
    }
    /**
     * Must be set before any action button can be tapped, because the click handler in
     * creatTextView calls it directly.
     */
    public void setOnResult(OnResultOb onResult){
        this.mOnResult=onResult;
    }
    @NonNull
    @Override
    public OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new OrderItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderItemViewHolder holder, int position) {
        MallorderEntity.ObjectBean bean=mData.get(position);
        // Concatenating with an empty string turns the order number into text before it reaches
        // setText.
        holder.tv_order_number.setText(bean.getSn()+"");//订单号
        holder.tv_commodity_num.setText("共"+bean.getAmounts()+"件商品");//订单商品数量

        // The "0.00" pattern always gives two decimals, e.g. payMoney 12.5 shows as "总计 ¥12.50"
        // and postage 0 as "快递费 ¥0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        holder.tv_total_price.setText("总计 ¥"+df.format(bean.getPayMoney()));//总计金额
        holder.tv_express_price.setText("快递费 ¥"+df.format(bean.getPostage()));//运费

        // Red is set again on every bind because holders are recycled; otherwise a row that once
        // showed state 5 or 6 in grey would keep the grey colour.
        holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
        switch (bean.getState()){
            case 1:holder.tv_status.setText("待付款");break;//待付款
            case 2:holder.tv_status.setText("待发货");break;//待发货
            case 3:holder.tv_status.setText("待收货");break;//待收货
            case 4:holder.tv_status.setText("待评价");break;//待评论
            case 5:
                holder.tv_status.setText("交易完成");//交易完成
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                break;
            case 6:
                holder.tv_status.setText("交易关闭");//交易关闭
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                break;
        }
        // Rebuilds the product views for this order inside the row.
        showCommodity(holder.commodity_list,bean);

        // Rebuilds the action buttons for this order's state, each tagged with this row position.
        showButton(holder.button_layout,bean,position);


        // The row click passes only the order id; the details screen works from that id alone.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(mContext, OrderDetailsActivity.class);
                    intent.putExtra("id",bean.getId());
                    mContext.startActivity(intent);
            }
        });
    }

    /**
     * Clears earlier buttons first, since a recycled holder still holds the previous order's
     * buttons. Labels are added in display order, e.g. state 3 gives contact service, view
     * logistics, confirm receipt. A state outside 1 to 6 leaves the row with no buttons.
     */
    private void showButton(LinearLayout layout,MallorderEntity.ObjectBean bean,final int position){
        layout.removeAllViews();
        switch (bean.getState()){
            case 1:
                layout.addView(creatTextView("联系客服",position));
                layout.addView(creatTextView("取消订单",position));
                layout.addView(creatTextView("支付",position));
                break;
            case 2:
                layout.addView(creatTextView("联系客服",position));
                layout.addView(creatTextView("提醒发货",position));
                break;
            case 3:
                layout.addView(creatTextView("联系客服",position));
                layout.addView(creatTextView("查看物流",position));
                layout.addView(creatTextView("确认收货",position));
                break;
            case 4:
                layout.addView(creatTextView("查看物流",position));
                layout.addView(creatTextView("评价",position));
                break;
            case 5:
                layout.addView(creatTextView("删除订单",position));
                break;
            case 6:
                layout.addView(creatTextView("删除订单",position));
                break;
        }

    }
    /**
     * Builds one button as an 80dp-wide TextView with an 8dp left margin and 10dp by 8dp padding.
     * A click reports the label text and the row position captured when the row was bound.
     */
    private TextView creatTextView(final String text,final int position){
       final TextView textView=new TextView(mContext);

        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(Utils.dip2px(80),LinearLayout.LayoutParams.WRAP_CONTENT);
          layoutParams.setMargins(Utils.dip2px(8),0,0,0);
          textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setPadding(Utils.dip2px(10),Utils.dip2px(8),Utils.dip2px(10),Utils.dip2px(8));
        // Pay, confirm receipt and review are matched by exact label text and drawn as yellow
        // primary buttons with white text. A label renamed in showButton must also be changed
        // here, or it falls back to grey.
        if (text.equals("支付") || text.equals("确认收货") || text.equals("评价")){
            textView.setBackgroundResource(R.drawable.bg_yellow_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            textView.setBackgroundResource(R.drawable.bg_gray_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_666666));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the label, not a code, so the listener tells actions apart by their
                // text.
                mOnResult.onResult(textView.getText(),position);

            }
        });
        return textView;
    }
    /**
     * Inflates a new view for each product on every bind and appends them in list order. It clears
     * the container first so recycled rows do not pile up products from earlier orders.
     */
    private void showCommodity(LinearLayout linearLayout, MallorderEntity.ObjectBean bean){
        List<MallorderEntity.ObjectBean.ProductListBean> productListBeans=bean.getProductList();
        //加入商品
        linearLayout.removeAllViews();
        // An empty product list leaves the container cleared and empty.
        if (productListBeans.size()==0){
            return;
        }
        for (int i=0;i<productListBeans.size();i++){
            final MallorderEntity.ObjectBean.ProductListBean productListBean=productListBeans.get(i);

                View commodity=LayoutInflater.from(mContext).inflate(R.layout.item_order_list_commodity_item,null,false);//将item商品添加
                ImageView icon=commodity.findViewById(R.id.icon);//商品图片
                TextView tv_commodity_name=commodity.findViewById(R.id.tv_commodity_name);//商品名称
                TextView tv_price=commodity.findViewById(R.id.tv_price);//商品价格
                TextView tv_describe=commodity.findViewById(R.id.tv_describe);//商品描述
                TextView tv_num=commodity.findViewById(R.id.tv_num);//购买数量
                Glide.with(mContext).load(productListBean.getProductImg()).apply(Utils.getGlideOptions()).into(icon);
                tv_commodity_name.setText(productListBean.getProductName());

                //设置格式
                DecimalFormat df = new DecimalFormat("0.00");
                // Each product price also uses two decimals, e.g. 9.9 becomes "¥9.90".
                tv_price.setText("¥"+df.format(productListBean.getPrice()));
                tv_describe.setText(productListBean.getSpecification());
                tv_num.setText("x"+productListBean.getBuySum());
                 linearLayout.addView(commodity);

        }
    }


    @Override
    public int getItemCount() {
        // Reports zero rows before setData has supplied a list.
        return mData == null?0:mData.size();
    }

    /**
     * Caches the views the row needs, found once when the holder is created.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout commodity_list,button_layout,item_layout;
        private TextView tv_order_number;
        private TextView tv_tilte;
        private ImageView icon;
        private TextView tv_name,tv_date;//店名和日期
        private TextView tv_commodity_num;//订单商品数量
        private TextView tv_price;//配送费用
        private TextView tv_total_price;//订单总价
        private TextView tv_express_price;
        private TextView tv_status;//订单状态
        private TextView tv_consult_type;//跳过的类型
        public OrderItemViewHolder(@NonNull View itemView) {
            super(itemView);
            commodity_list=itemView.findViewById(R.id.commodity_list);
            button_layout=itemView.findViewById(R.id.button_layout);
            item_layout=itemView.findViewById(R.id.item_layout);
            tv_order_number=itemView.findViewById(R.id.tv_order_number);
            icon=itemView.findViewById(R.id.icon);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_date=itemView.findViewById(R.id.tv_date);
            tv_price=itemView.findViewById(R.id.tv_price);
            tv_status=itemView.findViewById(R.id.tv_status);
            tv_total_price=itemView.findViewById(R.id.tv_total_price);
            tv_consult_type=itemView.findViewById(R.id.tv_consult_type);
            tv_commodity_num=itemView.findViewById(R.id.tv_commodity_num);
            tv_tilte=itemView.findViewById(R.id.tv_tilte);
            tv_express_price=itemView.findViewById(R.id.tv_express_price);
        }
    }
}

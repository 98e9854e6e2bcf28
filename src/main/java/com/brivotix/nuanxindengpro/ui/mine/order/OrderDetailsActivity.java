/*
 * Shows one order's details, loaded from the server by the order id in the launching intent, and
 * offers the actions that fit the order's state. getData sends a myOrderDetail request, and the
 * reply arrives in onNext, which dispatches on the method name. showDetails then fills the views,
 * toggles sections by state code and rebuilds the action buttons through showButton and
 * creatTextView. Each button either opens another screen or sends a request (cancel, delete,
 * remind, confirm receipt) whose success also lands in onNext, and most of those then refetch the
 * detail. The field detail holds the last parsed order and is read by every button and by the
 * logistics row's click handler.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.OrderDetailsListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.OrderDetailEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.CheckTheLogisticsActivity;
import com.brivotix.nuanxindengpro.ui.pay.ShoppCarPayActivity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

/**
 * 描述:订单详情
 */
public class OrderDetailsActivity extends BBaseActivity implements HttpOnNextListener {

    private TextView tv_order_state;
    private TextView tv_logistics_state;
    private TextView tv_date;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_discounts_price;
    private TextView tv_total_price;
    private TextView tv_remark;
    private TextView tv_number;
    private TextView tv_establish;
    private TextView tv_pay_time;
    private TextView tv_issue;
    private TextView bt_contact;
    private TextView bt_check_logistics;
    private TextView bt_notarize;
    private TextView bt_copy;
    private RecyclerView commodity_list;
    private LinearLayout button_layout;
    private LinearLayout layout_shipments_time;
    private LinearLayout layout_pay_time;
    private LinearLayout layout_finish_time;
    private TextView tv_finish_time;
    private TextView tv_total_value;
    /**
     * Order id sent with every detail request; onCreate overwrites it from the intent extra "id".
     */
    private int id = 1;
    private RelativeLayout layout_logistics;
    private TextView tv_express_price;
    private ImageButton bt_back;
    private ImageView tv_clock;
    private TextView tv_close_time;
    private int pageNumber = 1;
    private int pageSize = 20;
    private OrderDetailsListAdapter mAdapter;
    /**
     * Product rows of the current order; replaced on each successful detail load and handed to the
     * adapter.
     */
    private List<OrderDetailEntity.ObjectBean.ProductListBean> mOrderEntity = new ArrayList<>();
    /**
     * Last parsed order; stays null until the first myOrderDetail success, and click handlers read
     * it at click time rather than at build time.
     */
    private OrderDetailEntity.ObjectBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        bt_back = (ImageButton) findViewById(R.id.bt_back);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        tv_logistics_state = (TextView) findViewById(R.id.tv_logistics_state);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        commodity_list = (RecyclerView) findViewById(R.id.commodity_list);
        tv_total_value = (TextView) findViewById(R.id.tv_total_value);
        tv_discounts_price = (TextView) findViewById(R.id.tv_discounts_price);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_number = (TextView) findViewById(R.id.tv_number);
        bt_copy = (TextView) findViewById(R.id.bt_copy);
        tv_establish = (TextView) findViewById(R.id.tv_establish);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_issue = (TextView) findViewById(R.id.tv_issue);
        bt_contact = (TextView) findViewById(R.id.bt_contact);
        bt_check_logistics = (TextView) findViewById(R.id.bt_check_logistics);
        bt_notarize = (TextView) findViewById(R.id.bt_notarize);
        button_layout = (LinearLayout) findViewById(R.id.button_layout);
        tv_clock = (ImageView) findViewById(R.id.tv_clock);
        tv_close_time = (TextView) findViewById(R.id.tv_close_time);
        layout_pay_time = (LinearLayout) findViewById(R.id.layout_pay_time);
        layout_shipments_time = (LinearLayout) findViewById(R.id.layout_shipments_time);
        layout_finish_time = (LinearLayout) findViewById(R.id.layout_finish_time);
        tv_finish_time = (TextView) findViewById(R.id.tv_finish_time);
        layout_logistics = (RelativeLayout) findViewById(R.id.layout_logistics);
        tv_express_price = (TextView) findViewById(R.id.tv_express_price);

        // A missing extra yields 0, which is then sent to the server as the id "0".
        id = getIntent().getIntExtra("id", 0);

        // The adapter starts empty and is filled by showDetails once the detail reply arrives.
        mAdapter = new OrderDetailsListAdapter(this);
        commodity_list.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commodity_list.setLayoutManager(manager);
        bt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever tv_number currently shows, which after a load is the order
                // serial set in showDetails.
                Utils.copy(tv_number.getText().toString());
                Toast.makeText(OrderDetailsActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        layout_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(OrderDetailsActivity.this, CheckTheLogisticsActivity.class);
                // Uses the order from the latest successful load, since detail is read only when
                // the row is tapped.
                intent.putExtra("id",detail.getId());
                startActivity(intent);
            }
        });
        // First fetch; the view references above must already be bound because showDetails writes
        // to them.
        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes changes made on the payment, logistics or review
        // screens appear when the user comes back.
        getData();
    }

    /**
     * Sends the auth token and order id; the reply comes back asynchronously through onNext with
     * the method name myOrderDetail.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("authentication", SPUtils.getAuthentication());
        params.put("id", String.valueOf(id));
        mApi.myOrderDetail(params);

    }

    /**
     * The envelope's code of 1 means success, and then the method name picks the branch; any other
     * code shows the server's message. A malformed body, a missing code, or a missing message on
     * failure throws JSONException, which is only logged, so the screen stays unchanged.
     */
    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                if (method.equals("myOrderDetail")) {

                    // Passes the raw reply string on; showDetails parses it again into the typed
                    // entity.
                    showDetails(result);
                }
                // A cancel, remind-shipment or confirm-receipt success refetches so the new state,
                // sections and buttons are redrawn.
                if (method.equals("cancleShopOrder")) {
                    Toast.makeText(this, "取消成功!", Toast.LENGTH_SHORT).show();
                    getData();
                }
                if (method.equals("deleteShopOrder")) {
                    Toast.makeText(this, "删除成功!", Toast.LENGTH_SHORT).show();
                    // The deleted order can no longer be shown, so the screen closes instead of
                    // refetching.
                    finish();
                }
                if (method.equals("remindGood")) {
                    Toast.makeText(this, "已经提醒商家尽快发货!", Toast.LENGTH_SHORT).show();
                    getData();
                }
                if (method.equals("receiveGood")) {
                    Toast.makeText(this, "确认收货成功!", Toast.LENGTH_SHORT).show();
                    getData();
                }
            } else
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply with the JSON utility, stores the order in detail, and copies each field to
     * its view.
     */
    private void showDetails(String result) {
        OrderDetailEntity orderDetailEntity = JSON.parseObject(result, OrderDetailEntity.class);
        detail = orderDetailEntity.getObject();
        tv_address.setText(detail.getReceiverAddress());
        tv_name.setText(detail.getNickName());
        tv_phone.setText(detail.getReceiverPhone());
        // Joining the number onto a string literal turns it into text; a bare int passed to
        // setText would select the resource-id overload.
        tv_discounts_price.setText("" + detail.getDiscountsMoney());
        tv_establish.setText(detail.getBuyTime());
        tv_issue.setText(detail.getShipmentTime());
        tv_pay_time.setText(detail.getPayTime());
        tv_total_value.setText("" + detail.getOrderMoney());
        tv_total_price.setText("" + detail.getPayMoney());
        tv_express_price.setText("¥" + detail.getPostage());
        tv_remark.setText(detail.getBuyerRemark());
        tv_number.setText(detail.getSn());
        tv_finish_time.setText(detail.getCompleteTime());

        // State codes 1 to 6 mean awaiting payment, awaiting shipment, awaiting receipt, awaiting
        // review, completed and closed. Each case only sets some views, so any view it leaves
        // untouched keeps its layout default or the value from an earlier refetch. Any other code
        // changes nothing. For example, state 3 shows the pay-time row, the shipment-time row and
        // the logistics row, and hides the close-time text.
        switch (detail.getState()) {
            case 1:
                tv_order_state.setText("待付款");
                tv_clock.setVisibility(View.VISIBLE);
                tv_close_time.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_order_state.setText("待发货");
                tv_clock.setVisibility(View.VISIBLE);
                layout_pay_time.setVisibility(View.VISIBLE);
                tv_close_time.setVisibility(View.GONE);
                break;
            case 3:
                tv_order_state.setText("待收货");
                tv_clock.setVisibility(View.VISIBLE);
                layout_pay_time.setVisibility(View.VISIBLE);
                layout_shipments_time.setVisibility(View.VISIBLE);
                tv_close_time.setVisibility(View.GONE);
                layout_logistics.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_order_state.setText("待评价");
                tv_clock.setVisibility(View.VISIBLE);
                layout_pay_time.setVisibility(View.VISIBLE);
                layout_shipments_time.setVisibility(View.VISIBLE);
                layout_logistics.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_order_state.setText("已完成");
                tv_clock.setVisibility(View.GONE);
                layout_pay_time.setVisibility(View.VISIBLE);
                layout_shipments_time.setVisibility(View.VISIBLE);
                layout_finish_time.setVisibility(View.VISIBLE);
                layout_logistics.setVisibility(View.VISIBLE);
                // Completed and closed orders get a grey status label; other states keep the
                // layout's colour.
                tv_order_state.setTextColor(getResources().getColor(R.color.black_666666));
                break;
            case 6:
                tv_order_state.setText("交易关闭");
                tv_clock.setVisibility(View.GONE);
                tv_close_time.setVisibility(View.GONE);
                layout_pay_time.setVisibility(View.VISIBLE);
                layout_logistics.setVisibility(View.GONE);
                layout_shipments_time.setVisibility(View.GONE);
                layout_finish_time.setVisibility(View.VISIBLE);
                tv_order_state.setTextColor(getResources().getColor(R.color.black_666666));
                break;
        }
        // Shows the first tracking entry's text and time. If the entry list is empty or null,
        // get(0) throws and the logistics message is shown instead, leaving tv_date unchanged. For
        // example, an empty data list leads straight to the catch branch.
        if (orderDetailEntity.getObject().getLogistics() != null) {
            try {
                tv_logistics_state.setText(orderDetailEntity.getObject().getLogistics().getData().get(0).getContext());
                tv_date.setText(orderDetailEntity.getObject().getLogistics().getData().get(0).getFtime());
            } catch (Exception e) {
                tv_logistics_state.setText(orderDetailEntity.getObject().getLogistics().getMessage());
            }

        }

        button_layout.removeAllViews();
        // Buttons are rebuilt on every load so they match the state that was just received.
        showButton(button_layout, orderDetailEntity.getObject());
        // Always set, but shown only where the state switch made tv_close_time visible, as in
        // state 1.
        tv_close_time.setText(orderDetailEntity.getObject().getOrderEndTimeStr());
        // The server's product list replaces the previous one wholesale before the adapter gets
        // it.
        mOrderEntity = orderDetailEntity.getObject().getProductList();
        mAdapter.setData(mOrderEntity);

    }

    /**
     * Clears the row and adds buttons left to right for the state; an unknown state leaves it
     * empty. The labels double as action keys in creatTextView, so each one must match a case
     * there character for character.
     */
    private void showButton(LinearLayout button_layout, OrderDetailEntity.ObjectBean entity) {
        button_layout.removeAllViews();
        switch (entity.getState()) {
            case 1:
                button_layout.addView(creatTextView("联系客服"));
                button_layout.addView(creatTextView("取消订单"));
                button_layout.addView(creatTextView("支付"));
                break;
            case 2:
                button_layout.addView(creatTextView("联系客服"));
                button_layout.addView(creatTextView("提醒发货"));
                break;
            case 3:
                button_layout.addView(creatTextView("联系客服"));
                button_layout.addView(creatTextView("查看物流"));
                button_layout.addView(creatTextView("确认收货"));
                break;
            case 4:
                button_layout.addView(creatTextView("联系客服"));
                button_layout.addView(creatTextView("查看物流"));
                button_layout.addView(creatTextView("评价"));
                break;
            case 5:
                button_layout.addView(creatTextView("联系客服"));
                button_layout.addView(creatTextView("删除订单"));
                button_layout.addView(creatTextView("查看物流"));
                break;
            case 6:
                button_layout.addView(creatTextView("联系客服"));
                button_layout.addView(creatTextView("删除订单"));
                break;
        }
    }

    /**
     * Builds one action button whose label is both its displayed text and the key that chooses
     * what a click does. Pay, confirm receipt and review get the yellow background with white
     * text; every other label gets grey.
     */
    private TextView creatTextView(final String text) {
        TextView mTextView = new TextView(this);
        // Fixed 80dp width with wrapping height; the 8dp left margin spaces adjacent buttons in
        // the row.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(Utils.dip2px(80), LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(Utils.dip2px(8), 0, 0, 0);
        mTextView.setLayoutParams(mLayoutParams);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText(text);
        mTextView.setPadding(Utils.dip2px(10), Utils.dip2px(8), Utils.dip2px(10), Utils.dip2px(8));
        if (text.equals("支付") || text.equals("确认收货") || text.equals("评价")) {
            mTextView.setBackgroundResource(R.drawable.bg_yellow_conner_max);
            mTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTextView.setBackgroundResource(R.drawable.bg_gray_conner_max);
            mTextView.setTextColor(getResources().getColor(R.color.black_666666));
        }
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Intent is made on each click and used only by the branches that start a
                // screen.
                Intent intent = new Intent();
                switch (text) {
                    case "联系客服":
                        // callPhone asks for confirmation first, then opens the dialer with the
                        // order's merchant number.
                        callPhone(detail.getMerchantPhone());
                        break;
                    case "取消订单":
                        // The cancel request is sent only when the dialog reports yes; its success
                        // toast and refetch come from onNext.
                        new YesOrNoDialong(OrderDetailsActivity.this, "", "确定取消订单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean b, String... msg) {
                                if (b)
                                    cancleShopOrder(String.valueOf(detail.getId()));
                            }
                        });
                        break;
                    case "支付":
                        // Order id and amount travel as string extras to the payment screen;
                        // onResume refetches when the user returns.
                        intent.putExtra("orderId", "" + detail.getId());
                        intent.putExtra("payMoney", "" + detail.getPayMoney());
                        intent.setClass(OrderDetailsActivity.this, ShoppCarPayActivity.class);
                        startActivity(intent);
                        break;
                    case "提醒发货":
                        remindGood(String.valueOf(detail.getId()));
                        break;
                    case "查看物流":
                        intent.setClass(OrderDetailsActivity.this, CheckTheLogisticsActivity.class);
                        intent.putExtra("id",detail.getId());
                        startActivity(intent);
                        break;
                    case "确认收货":
                        // On yes, receiveGood sends the order id, and a success in onNext
                        // refetches the detail.
                        new YesOrNoDialong(OrderDetailsActivity.this, "", "如确定已收到货,请确认收货,如未收到货,请谨慎确认。", new YesOrNo() {
                            @Override
                            public void yes_no(boolean b, String... msg) {
                                if (b)
                                    receiveGood(String.valueOf(detail.getState()), detail.getId());
                            }
                        });
                        break;
                    case "删除订单":
                        // On yes, the delete request is sent, and its success in onNext closes
                        // this screen.
                        new YesOrNoDialong(OrderDetailsActivity.this, "", "确定删除订单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean b, String... msg) {
                                if (b)
                                    deleteShopOrder(String.valueOf(detail.getId()));
                            }
                        });
                        break;
                    case "评价":
                        // A single-product order opens the comment page directly with that
                        // product's image, its row id, type 1 and isComment false. An empty
                        // product list matches neither branch, so the click does nothing.
                        if(detail.getProductList().size()==1) {
                            intent.setClass(OrderDetailsActivity.this, PublishCommentActivity.class);
                            intent.putExtra("imgUrl", detail.getProductList().get(0).getProductImg());
                            intent.putExtra("type", 1);
                            intent.putExtra("id", detail.getProductList().get(0).getId());
                            intent.putExtra("isComment", false);
                            startActivity(intent);
                        }
                        // several products are rated together on one page
                        if(detail.getProductList().size()>=2){
                            // The list is serialized with fastjson because it is passed as one
                            // string extra.
                            String commodityList = com.alibaba.fastjson.JSON.toJSONString(detail.getProductList());
                            intent.setClass(OrderDetailsActivity.this, EvaluateForOrderActivity_.class);
                            intent.putExtra("commodityList",commodityList);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        return mTextView;
    }

    /**
     * Sends the auth token and order id; the reply reaches onNext under the method name
     * cancleShopOrder.
     */
    private void cancleShopOrder(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authentication", SPUtils.getAuthentication());
        params.put("id", id);
        mApi.cancleShopOrder(params);
    }

    /**
     * Same request shape as cancel; onNext's deleteShopOrder branch closes the screen on success.
     */
    private void deleteShopOrder(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authentication", SPUtils.getAuthentication());
        params.put("id", id);
        mApi.deleteShopOrder(params);
    }

    /**
     * Same request shape; onNext's remindGood branch toasts and refetches on success.
     */
    private void remindGood(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authentication", SPUtils.getAuthentication());
        params.put("id", id);
        mApi.remindGood(params);
    }

    /**
     * Only the order id and auth token go into the request.
     */
    private void receiveGood(String state, int id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("authentication", SPUtils.getAuthentication());

        mApi.receiveGood(params);
    }

    /**
     * Asks for confirmation first. ACTION_DIAL only opens the dialer with the number filled in,
     * and the user still places the call.
     */
    public void callPhone(final String phoneNum) {
        new YesOrNoDialong(this, "提示", "是否拨打客服电话", new YesOrNo() {
            @Override
            public void yes_no(boolean b, String... msg) {
                if (b) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                }
            }
        });
    }

}

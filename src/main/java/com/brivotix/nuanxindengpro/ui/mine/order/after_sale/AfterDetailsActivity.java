/*
 * Shows one after-sale request, chosen by the "id" extra, and offers the actions its current state
 * allows. getData sends the afterDetail request with the stored authentication and that id.
 * Replies come back through onNext, which on a success code parses the detail and passes it to
 * setData. setData picks a status label and a set of action buttons from the request type and its
 * state, then fills the product, price and date fields. Each button made by creatTextView acts on
 * its own label text, and the cancel actions reload the detail once the server confirms them.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.CommodityInformationListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.AfterSaleDetalisEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后详情
 */
public class AfterDetailsActivity extends BBaseActivity implements View.OnClickListener {
    private ImageButton bt_back;
    private RelativeLayout bt_past_records;
    private TextView bt_contact_customer_service;
    private LinearLayout button_layout;
    private RecyclerView  commodity_information_list;
    private int id = 0;
    private ImageView tv_clock;
    private LinearLayout layout_refund_type;
    private RelativeLayout layout_refund_context;
    private TextView tv_status;
    private TextView tv_refund_type;
    private TextView tv_date,tv_content,tv_cause,tv_number,tv_apply_date;
    private TextView tv_serial,tv_num,tv_price,tv_refund_money,tv_refund_type_money;
    private ImageView icon;

    private TextView tv_state,tv_commodity_name,tv_describe,tv_price1;

    private List<AfterSaleDetalisEntity.ObjectBean> mBeanList = new ArrayList<>();
    CommodityInformationListAdapter mCommodityInformationListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_particulars_refund);
        bt_back = findViewById(R.id.bt_back);
        bt_past_records = findViewById(R.id.bt_past_records);
        commodity_information_list = findViewById(R.id.commodity_information_list);
        bt_contact_customer_service = findViewById(R.id.bt_contact_customer_service);
        tv_status = findViewById(R.id.tv_status);
        tv_date = findViewById(R.id.tv_date);
        tv_content = findViewById(R.id.tv_content);
        tv_cause = findViewById(R.id.tv_cause);
        tv_price1 = findViewById(R.id.tv_price1);
        tv_number = findViewById(R.id.tv_number);
        tv_apply_date = findViewById(R.id.tv_apply_date);
        tv_serial = findViewById(R.id.tv_serial);
        icon=findViewById(R.id.icon);
        tv_commodity_name=findViewById(R.id.tv_commodity_name);
        tv_describe=findViewById(R.id.tv_describe);
        tv_num=findViewById(R.id.tv_num);
        tv_price=findViewById(R.id.tv_price);
        button_layout=findViewById(R.id.button_layout);
        tv_state=findViewById(R.id.tv_state);
        tv_clock=findViewById(R.id.tv_clock);
        layout_refund_type=findViewById(R.id.layout_refund_type);
        layout_refund_context=findViewById(R.id.layout_refund_context);
        tv_refund_type=findViewById(R.id.tv_refund_type);
        tv_refund_money=findViewById(R.id.tv_refund_money);
        tv_refund_type_money=findViewById(R.id.tv_refund_type_money);
        // Defaults to 0 when the extra is missing. The detail requests, the cancel requests and
        // the screens opened from here all use this value.
        id = getIntent().getIntExtra("id",0);
        mCommodityInformationListAdapter = new CommodityInformationListAdapter(this);
        commodity_information_list.setAdapter(mCommodityInformationListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commodity_information_list.setLayoutManager(manager);

        // onResume also calls getData, so on first start the detail is requested twice. The
        // onResume call is what refreshes the page after returning from the screens opened below.
        getData();

        // Opens the negotiation history for the same after-sale id.
        bt_past_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AfterDetailsActivity.this,NegotiationHistoryActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    public void onResult(Object... object) {
        String label = (String) object[0];
        int position = (int) object[1];
        AfterSaleDetalisEntity.ObjectBean objectBean = mBeanList.get(position);
    }

    /**
     * Every reply is first read as a JSON envelope. A "code" of 1 means success and the tag picks
     * the handler; any other code shows the server's "message" as a toast. A missing field or bad
     * JSON throws JSONException, which is only printed, so the screen stays as it was.
     */
    @Override
    public void onNext(String response, String tag) {
        JSONObject object = null;
        try {
            object = new JSONObject(response);
            if (object.getInt("code") == 1){
                if (tag.equals("afterDetail")){
                    // The full response is parsed again with fastjson into the typed entity. The
                    // org.json object above is used only for the code check.
                    AfterSaleDetalisEntity mAfterSaleDetalisEntity = JSON.parseObject(response, AfterSaleDetalisEntity.class);
                    setData(mAfterSaleDetalisEntity);
                }
                if (tag.equals("agreeCancelAfter")){
                    Toast.makeText(this,"取消成功!",Toast.LENGTH_SHORT).show();
                    // After a confirmed cancel or withdrawal the detail is fetched again, so
                    // setData shows the new state and its buttons.
                    getData();
                }
                if (tag.equals("cancelAfter")){
                    Toast.makeText(this,"已撤销!",Toast.LENGTH_SHORT).show();
                    getData();
                }

            }else {
                Toast.makeText(this,object.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Builds one action button: 80dp wide, wrap-content high, with an 8dp left margin and centered
     * text. It has 10dp/8dp padding on a gray rounded stroke background. The label is also the
     * action key, because the click switch matches on it. A label added in setData without a
     * matching case here does nothing when tapped.
     */
    private TextView creatTextView(String text , AfterSaleDetalisEntity.ObjectBean objectBean){
        TextView btn = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(80) , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.dip2px(8),0,0,0);

        btn.setLayoutParams(layoutParams);
        btn.setGravity(Gravity.CENTER);
        btn.setText(text);
        btn.setPadding(Utils.dip2px(10) , Utils.dip2px(8) , Utils.dip2px(10) ,Utils.dip2px(8));
        btn.setBackgroundResource(R.drawable.bg_gary_stroke_conrner_10);
        btn.setTextColor(getResources().getColor(R.color.black_999999));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Intent is made for each click and is filled in only by the two cases that
                // open another screen.
                Intent intent = new Intent();
                switch (text){
                    case "联系客服":
                        callPhone("123465");
                        break;
                    case "同意取消":
                        // Only a yes answer sends agreeCancelAfter. onNext handles the reply under
                        // the tag of the same name, which shows a toast and reloads the detail.
                        new YesOrNoDialong(AfterDetailsActivity.this, "","确定取消订单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean yes, String... str) {
                                if (yes) {
                                    agreeCancelAfter(String.valueOf(id));
                                }
                            }
                        });
                        break;
                    case "撤销申请":
                        // Same flow as the case above, but for cancelAfter, whose reply also shows
                        // a toast and reloads.
                        new YesOrNoDialong(AfterDetailsActivity.this, "","确定撤销订单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean yes, String... str) {
                                if (yes) {
                                    cancelAfter(String.valueOf(id));
                                }
                            }
                        });
                        break;
                    case "我已寄出":
                        new YesOrNoDialong(AfterDetailsActivity.this, "","确定寄出吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean yes, String... str) {
                                if (yes) {
                                    // Opens the logistics form for this id, and onResume refreshes
                                    // the detail on return.
                                    intent.setClass(AfterDetailsActivity.this,FillInLogisticsSingleActivity.class);
                                    intent.putExtra("id",id);
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    case "修改申请":
                        new YesOrNoDialong(AfterDetailsActivity.this, "","确定修改申请吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean yes, String... str) {
                                if (yes) {
                                    // Opens the amend form with this id; as with the logistics
                                    // form, onResume reloads on return.
                                    intent.setClass(AfterDetailsActivity.this,ApplyForAmendActivity.class);
                                    intent.putExtra("id",id);
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                }
            }
        });
        return btn;
    }
    private void setData(AfterSaleDetalisEntity mAfterSaleDetalisEntity ){
        // Type 1 is refund only and type 2 is return and refund. Any other type leaves tv_status
        // unchanged.
        switch (mAfterSaleDetalisEntity.getObject().getType()){
            case 1:
                tv_status.setText("仅退款");
                break;
            case 2:
                tv_status.setText("退货退款");
                break;
        }
        // Clears the buttons from the previous load first. setData runs on every reload, so
        // without this the buttons would pile up.
        button_layout.removeAllViews();
        // Type 1 is driven by refundState (cases 1 to 4), and every other type falls to
        // returnRefundState (cases 1 to 6). A state outside those cases leaves tv_state unchanged
        // and the button row empty.
        if (mAfterSaleDetalisEntity.getObject().getType() == 1){
            switch (mAfterSaleDetalisEntity.getObject().getRefundState()){
                case 1:
                    tv_state.setText("待商家处理");
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("撤销申请",mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("修改申请",mAfterSaleDetalisEntity.getObject()));
                    break;
                case 2:
                    tv_state.setText("待买家处理");
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("修改申请",mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("同意取消",mAfterSaleDetalisEntity.getObject()));
                    break;
                case 3:
                    tv_state.setText("退款关闭");
                    // Closed states gray both the status text and the state text.
                    tv_status.setTextColor(getResources().getColor(R.color.black_999999));
                    tv_state.setTextColor(getResources().getColor(R.color.black_999999));
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    break;
                case 4:
                    tv_state.setText("退款成功");
                    // Refund ways 1, 2 and 3 map to Alipay, WeChat and balance. Any other value
                    // leaves tv_refund_type unchanged.
                    if (mAfterSaleDetalisEntity.getObject().getRefundPayWay() == 1){
                        tv_refund_type.setText("退回支付宝");
                    }else if (mAfterSaleDetalisEntity.getObject().getRefundPayWay() == 2){
                        tv_refund_type.setText("退回微信");
                    }else if (mAfterSaleDetalisEntity.getObject().getRefundPayWay() == 3){
                        tv_refund_type.setText("退回余额");
                    }
                    // On success the refund-way block replaces the refund-context block. The clock
                    // icon is hidden with INVISIBLE, so it still keeps its space.
                    layout_refund_type.setVisibility(View.VISIBLE);
                    layout_refund_context.setVisibility(View.GONE);
                    tv_clock.setVisibility(View.INVISIBLE);
                    tv_status.setTextColor(getResources().getColor(R.color.black_999999));
                    tv_state.setTextColor(getResources().getColor(R.color.black_999999));
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    break;
            }
        }else {
            // Example: type 2 with returnRefundState 2 shows "待买家退货" and the buttons 联系客服, 修改申请
            // and 我已寄出. The last one leads to the logistics form.
            switch (mAfterSaleDetalisEntity.getObject().getReturnRefundState()){
                case 1:
                    tv_state.setText("待商家处理");
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("撤销申请",mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("修改申请",mAfterSaleDetalisEntity.getObject()));
                    break;
                case 2:
                    tv_state.setText("待买家退货");
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("修改申请",mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("我已寄出",mAfterSaleDetalisEntity.getObject()));
                    break;
                case 3:
                    tv_state.setText("待买家处理");
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("同意取消",mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("修改申请",mAfterSaleDetalisEntity.getObject()));
                    break;
                case 4:
                    tv_state.setText("待商家退款");
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("撤销申请",mAfterSaleDetalisEntity.getObject()));
                    button_layout.addView(creatTextView("修改申请",mAfterSaleDetalisEntity.getObject()));
                    break;
                // States 5 and 6 repeat the closed and success handling of refund-only states 3
                // and 4, with the same gray text and a single contact button.
                case 5:
                    tv_state.setText("退款关闭");
                    tv_status.setTextColor(getResources().getColor(R.color.black_999999));
                    tv_state.setTextColor(getResources().getColor(R.color.black_999999));
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    break;
                case 6:
                    tv_state.setText("退款成功");
                    if (mAfterSaleDetalisEntity.getObject().getRefundPayWay() == 1){
                        tv_refund_type.setText("退回支付宝");
                    }else if (mAfterSaleDetalisEntity.getObject().getRefundPayWay() == 2){
                        tv_refund_type.setText("退回微信");
                    }else if (mAfterSaleDetalisEntity.getObject().getRefundPayWay() == 3){
                        tv_refund_type.setText("退回余额");
                    }
                    layout_refund_type.setVisibility(View.VISIBLE);
                    layout_refund_context.setVisibility(View.GONE);
                    tv_clock.setVisibility(View.INVISIBLE);
                    tv_status.setTextColor(getResources().getColor(R.color.black_999999));
                    tv_state.setTextColor(getResources().getColor(R.color.black_999999));
                    button_layout.addView(creatTextView("联系客服", mAfterSaleDetalisEntity.getObject()));
                    break;
            }
        }

        // The fields from here on are filled the same way for every type and state.
        tv_date.setText(mAfterSaleDetalisEntity.getObject().getRefundCloseTime());
        // RichText renders the tip markup into tv_content. bind(this) ties the work to this
        // activity, so RichText.clear in onDestroy can release it.
        RichText.initCacheDir(this);
        RichText.from(mAfterSaleDetalisEntity.getObject().getAfterContentTip())
                .bind(this)
                .showBorder(false)
                // image width matches the parent, height is left unset
                .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                .into(tv_content);
        // Glide loads the product image with the shared options from Utils.
        Glide.with(this).load(mAfterSaleDetalisEntity.getObject().getProductImg()).apply(Utils.getGlideOptions()).into(icon);
        tv_commodity_name.setText(mAfterSaleDetalisEntity.getObject().getProductName());
        tv_describe.setText(mAfterSaleDetalisEntity.getObject().getSpecification());
        tv_num.setText("x"+mAfterSaleDetalisEntity.getObject().getAmount());
        // The same refund price, formatted by Utils.double_00 with a ¥ prefix, is shown in four
        // places. These include both refund blocks, so the price shows whichever block is visible.
        tv_price1.setText("¥"+ Utils.double_00(mAfterSaleDetalisEntity.getObject().getRefundPrice()));
        tv_price.setText("¥"+ Utils.double_00(mAfterSaleDetalisEntity.getObject().getRefundPrice()));
        tv_refund_money.setText("¥"+ Utils.double_00(mAfterSaleDetalisEntity.getObject().getRefundPrice()));
        tv_refund_type_money.setText("¥"+ Utils.double_00(mAfterSaleDetalisEntity.getObject().getRefundPrice()));
        tv_cause.setText(mAfterSaleDetalisEntity.getObject().getCause());
        // Appending "" makes this a String, so setText takes it as text rather than as a resource
        // id.
        tv_number.setText(mAfterSaleDetalisEntity.getObject().getAmount()+"");
        tv_apply_date.setText(mAfterSaleDetalisEntity.getObject().getApplyTime());
        tv_serial.setText(mAfterSaleDetalisEntity.getObject().getSn());
    }

    /**
     * Sends the detail request with the token from SPUtils and the id as a string. Nothing is
     * returned here; onNext handles the reply under the afterDetail tag.
     */
    private void getData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",String.valueOf(id));

        mApi.afterDetail(map);
    }

    /**
     * The id parameter shadows the field. Callers pass String.valueOf of the field.
     */
    private void agreeCancelAfter(String id){
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",id);

        mApi.agreeCancelAfter(map);
    }
    /**
     * Same shape as agreeCancelAfter; onNext handles the reply under the cancelAfter tag.
     */
    private void cancelAfter(String id){
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",id);

        mApi.cancelAfter(map);
    }
    private void userSendOut(String id){
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",id);

        mApi.userSendOut(map);
    }

    /**
     * Asks first, and on yes opens the dialer through ACTION_DIAL with a tel: URI. The number is
     * only filled in, not called, so no call permission is needed.
     */
    public void  callPhone(final String phoneNum){
        new YesOrNoDialong(this, "提示", "是否拨打客服电话", new YesOrNo() {
            @Override
            public void yes_no(boolean yes, String... str) {
                if (yes) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Reloads the detail each time the screen comes back to the front. This is how changes made in
     * the history, logistics or amend screens appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Releases what RichText bound to this activity in setData before the activity is torn
        // down.
        RichText.clear(this);
        super.onDestroy();
    }
}

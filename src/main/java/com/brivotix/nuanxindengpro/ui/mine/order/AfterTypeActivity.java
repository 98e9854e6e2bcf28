/*
 * First step of an after-sales request: shows the product line of an order and lets the user
 * choose between refund only and return with refund. onCreate reads id, orderDetails and orderId
 * from the launching intent, wires the two choice buttons and asks the server for the item with
 * selectAfterType. On success onNext fills in the image, name, specification and quantity. On
 * failure it shows the server message and switches from page_1 to page_2. Both buttons open
 * ApplyForAfterSalesActivity with an afterSaleType of 1 or 2.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.MerchandiseNewsListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.AfterSaleCommDetilsEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.ApplyForAfterSalesActivity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterTypeActivity extends BBaseActivity {
    private ImageButton bt_back;//返回按钮
    private LinearLayout page_1;
    private LinearLayout page_2;
    private RecyclerView merchandise_news_list;//商品信息列表
    private RelativeLayout bt_returns_and_refunds;//退货退款
    private RelativeLayout bt_refund;//仅退款
    private MerchandiseNewsListAdapter mMerchandiseNewsListAdapter;
    private TextView tv_commodity_name;
    private TextView tv_describe;
    private TextView tv_num;
    private ImageView icon;

    /**
     * Missing extras leave these at 0, and the request at the end of onCreate then asks for id 0.
     */
    private int id = 0;
    private int orderDetails = 0;
    private int orderId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_type);
        bt_back = findViewById(R.id.bt_back);
        bt_refund = findViewById(R.id.bt_refund);
        bt_returns_and_refunds = findViewById(R.id.bt_returns_and_refunds);
        icon = findViewById(R.id.icon);
        tv_commodity_name = findViewById(R.id.tv_commodity_name);
        tv_describe = findViewById(R.id.tv_describe);
        tv_num = findViewById(R.id.tv_num);

        page_2 = findViewById(R.id.page_2);
        page_1 = findViewById(R.id.page_1);
        merchandise_news_list = findViewById(R.id.merchandise_news_list);
        mMerchandiseNewsListAdapter = new MerchandiseNewsListAdapter(AfterTypeActivity.this);
        merchandise_news_list.setAdapter(mMerchandiseNewsListAdapter);

        id = getIntent().getIntExtra("id", 0);
        orderDetails = getIntent().getIntExtra("orderDetails", 0);
        orderId = getIntent().getIntExtra("orderId", 0);

        LinearLayoutManager manager = new LinearLayoutManager(AfterTypeActivity.this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        merchandise_news_list.setLayoutManager(manager);

        bt_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity's own intent is reused and retargeted, so every extra it arrived
                // with, including "id", is passed on along with the ones set here.
                Intent intent = getIntent();
                // afterSaleType 1 is the refund-only choice.
                intent.putExtra("afterSaleType", 1);
                intent.putExtra("orderDetails", orderDetails);
                intent.putExtra("orderId", orderId);
                intent.setClass(AfterTypeActivity.this, ApplyForAfterSalesActivity.class);
                startActivity(intent);
            }
        });
        bt_returns_and_refunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                // afterSaleType 2 is return and refund; orderId is not put again here, so only a
                // value already in the reused intent travels with it.
                intent.putExtra("afterSaleType", 2);
                intent.putExtra("orderDetails", orderDetails);
                intent.setClass(AfterTypeActivity.this, ApplyForAfterSalesActivity.class);
                startActivity(intent);
            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("authentication", SPUtils.getAuthentication());
        hashMap.put("id", String.valueOf(id));
        // Sent after the buttons are wired; onNext fills the screen only when the method name is
        // "selectAfterType".
        mApi.selectAfterType(hashMap);
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                if (method.equals("selectAfterType")) {
                    AfterSaleCommDetilsEntity entity = JSON.parseObject(resulte, AfterSaleCommDetilsEntity.class);
                    Glide.with(this).load(entity.getObject().getProductImg()).apply(Utils.getGlideOptions()).into(icon);
                    // The quantity is shown with an "x" prefix, so a buy sum of 3 reads "x3".
                    tv_num.setText("x" + entity.getObject().getBuySum());
                    tv_commodity_name.setText(entity.getObject().getProductName());
                    tv_describe.setText(entity.getObject().getSpecification());
                }
            } else {
                Toast.makeText(AfterTypeActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // Besides the message, a failed lookup hides page_1 and shows page_2 in its place.
                page_2.setVisibility(View.VISIBLE);
                page_1.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lets the user pick between two after-sale types and passes the choice on as an intent extra. The
 * intents carry only afterSaleType and no order data, and they are started with startActivity, so
 * no result comes back. The screen also sets up a vertical product list with its adapter.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.MerchandiseNewsListAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

/**
 * 选择售后类型
 */
public class ChoiceAfterSaleTypeActivity extends BBaseActivity {
    /**
     * Entry screen for choosing the after-sale type. Both options start ApplyForAfterSalesActivity,
     * with "afterSaleType" 1 for a refund and 2 for a return and refund.
     */
    private ImageButton bt_back;
    private RelativeLayout bt_refund, bt_returns_and_refunds;
    private RecyclerView merchandise_news_list;
    /**
     * The adapter is attached in onCreate, but this class passes it no data.
     */
    private MerchandiseNewsListAdapter mListAdapter;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_after_sale_type);
        bt_back = findViewById(R.id.bt_back);
        merchandise_news_list = findViewById(R.id.merchandise_news_list);
        bt_refund = findViewById(R.id.bt_refund);
        bt_returns_and_refunds = findViewById(R.id.bt_returns_and_refunds);

        mListAdapter = new MerchandiseNewsListAdapter(ChoiceAfterSaleTypeActivity.this);
        merchandise_news_list.setAdapter(mListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(ChoiceAfterSaleTypeActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        merchandise_news_list.setLayoutManager(manager);

        // Each button starts a new screen while this one stays on the back stack, so pressing back
        // returns here. Repeated taps start a fresh copy each time.
        bt_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//申请退款
                Intent intent = new Intent();
                intent.putExtra("afterSaleType", 1);
                intent.setClass(ChoiceAfterSaleTypeActivity.this, ApplyForAfterSalesActivity.class);
                startActivity(intent);
            }
        });
        bt_returns_and_refunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//申请退货退款
                Intent intent = new Intent();
                intent.putExtra("afterSaleType", 2);
                intent.setClass(ChoiceAfterSaleTypeActivity.this, ApplyForAfterSalesActivity.class);
                startActivity(intent);
            }
        });
    }
}

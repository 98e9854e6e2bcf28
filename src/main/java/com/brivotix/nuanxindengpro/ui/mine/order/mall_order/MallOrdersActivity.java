/*
 * Shows mall orders as five tabs over a ViewPager, from all orders to those awaiting a review.
 * initData gives each of the five paged OrderFragments a "state" argument equal to its index 0–4,
 * builds the pager with OrderPagerAdapter and mTitles, and links tabs to pages. An optional "type"
 * extra preselects a tab. Every onResume asks the fragment on the current page to reload through
 * freshData, so returning to the screen refreshes only the visible tab.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.mall_order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.OrderPagerAdapter;
import com.brivotix.nuanxindengpro.ui.mine.order.OrderFragment;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单
 */
public class MallOrdersActivity extends BBaseActivity {

    /**
     * Page order here is the tab order and the "state" value each fragment receives.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private TabLayout order_tabLayout;
    private ViewPager order_viewPage;
    private ImageButton bt_back;

    private OrderFragment mOrderFragment_1 = new OrderFragment();
    private OrderFragment mOrderFragment_2 = new OrderFragment();
    private OrderFragment mOrderFragment_3 = new OrderFragment();
    private OrderFragment mOrderFragment_4 = new OrderFragment();
    private OrderFragment mOrderFragment_5 = new OrderFragment();
    private OrderFragment mOrderFragment_6 = new OrderFragment();
    private OrderFragment mOrderFragment_7 = new OrderFragment();

    private OrderPagerAdapter mPagerAdapter;
    /**
     * Title index i matches fragment index i and state i, e.g. index 1 is "待付款" with state 1.
     */
    private String[] mTitles = {"全部", "待付款", "待发货", "待收货", "待评价"};
    /**
     * -1 means no preselected tab; any other value must be 0–4, or getTabAt returns null and
     * select() fails.
     */
    private int type = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_orders);
        type = getIntent().getIntExtra("type", -1);

        bt_back = (ImageButton) findViewById(R.id.bt_back);
        order_tabLayout = (TabLayout) findViewById(R.id.order_tabLayout);
        order_viewPage = (ViewPager) findViewById(R.id.order_viewPage);

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }
    private void initData(){
        mFragments.add(mOrderFragment_1);
        mFragments.add(mOrderFragment_2);
        mFragments.add(mOrderFragment_3);
        mFragments.add(mOrderFragment_4);
        mFragments.add(mOrderFragment_5);

        // Example: the third fragment added gets state 2 and sits under the "待发货" tab.
        for (int i = 0; i < mFragments.size(); i++) {
            setData(mFragments.get(i), i);
        }

        order_tabLayout.addTab(order_tabLayout.newTab().setText("全部"));
        order_tabLayout.addTab(order_tabLayout.newTab().setText("待付款"));
        order_tabLayout.addTab(order_tabLayout.newTab().setText("待发货"));
        order_tabLayout.addTab(order_tabLayout.newTab().setText("待收货"));
        order_tabLayout.addTab(order_tabLayout.newTab().setText("待评价"));
        mPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);

        order_viewPage.setAdapter(mPagerAdapter);

        // From here on, selecting a tab moves the pager and swiping the pager selects the tab.
        order_tabLayout.setupWithViewPager(order_viewPage);

        // This runs after setupWithViewPager so that selecting the tab also switches the visible
        // page.
        if (type != -1) {
            order_tabLayout.getTabAt(type).select();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the page index on every resume, including the first one after onCreate, and uses
        // it to pick the fragment from mFragments.
        int currentItem = order_viewPage.getCurrentItem();
        ((OrderFragment) mFragments.get(currentItem)).freshData();
    }

    private void setData(Fragment fragment, int state) {

        Bundle bundle = new Bundle();
        // The fragment reads its order state from the "state" argument key.
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
    }

    @Override
    public void onNext(String string, String method) {
        // No handling of its own; replies go straight to the base activity.
        super.onNext(string, method);
    }

    @Override
    public void onError(ApiException e, String method) {

        // Errors are likewise left to the base activity.
        super.onError(e, method);
    }
}

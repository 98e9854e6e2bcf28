/*
 * Shows six tabs of order lists, one ListernOrderFragment per tab. onCreate gives each fragment an
 * orderState argument equal to its position. It then hands the fragments and the titles in strings
 * to ListernOrderPageAdapter and links the tab bar to the pager.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.adapter.ListernOrderPageAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class ListernOrderActivity extends BBaseActivity {

    private TabLayout tabLayout;
    private ViewPager listern_order_view_page;
    private ImageButton bt_back;

    /**
     * Tab titles. Each title's index is the orderState its fragment receives, so strings and
     * mFragmentList must keep the same length and order.
     */
    private String[] strings = {"全部", "待确认", "待服务", "咨询中", "已完成", "已取消"};

    private ListernOrderPageAdapter pageAdapter;

    private ListernOrderFragment fragment_1 = new ListernOrderFragment();

    private ListernOrderFragment fragment_2 = new ListernOrderFragment();

    private ListernOrderFragment fragment_3 = new ListernOrderFragment();

    private ListernOrderFragment fragment_4 = new ListernOrderFragment();
    private ListernOrderFragment fragment_5 = new ListernOrderFragment();
    private ListernOrderFragment fragment_6 = new ListernOrderFragment();

    private List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listern_order);

        tabLayout = findViewById(R.id.tab_layout);
        listern_order_view_page = findViewById(R.id.listern_order_view_page);
        bt_back = findViewById(R.id.bt_back);

        tabLayout.addTab(tabLayout.newTab().setText(strings[0]));

        mFragmentList.add(fragment_1);
        mFragmentList.add(fragment_2);
        mFragmentList.add(fragment_3);
        mFragmentList.add(fragment_4);
        mFragmentList.add(fragment_5);
        mFragmentList.add(fragment_6);

        // Arguments are set before the adapter receives the fragments.
        for (int i = 0; i < mFragmentList.size(); i++) {
            setData(mFragmentList.get(i), i);
        }

        pageAdapter = new ListernOrderPageAdapter(getSupportFragmentManager(), mFragmentList, strings);
        listern_order_view_page.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(listern_order_view_page);
    }

    private void setData(Fragment fragment, int position) {
        Bundle bundle = new Bundle();
        // The value sent is the tab index: 全部 gets 0 and 待服务 gets 2.
        bundle.putInt("orderState", position);
        fragment.setArguments(bundle);
    }

    @Override
    public void onNext(String resulte, String method) {
        // Replies and errors are passed to the base class unchanged.
        super.onNext(resulte, method);
    }

    @Override
    public void onError(ApiException e, String erroMsg) {
        super.onError(e, erroMsg);
    }
}

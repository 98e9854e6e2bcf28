/*
 * Lists consult orders under six tabs. Each tab is a separate CounsultOrderFragment whose
 * "orderState" argument is its position, from 0 to 5. CounsultOrderPageAdapter pages the fragment
 * list in a ViewPager with the strings array as titles, and the TabLayout is then bound to that
 * pager. Network callbacks pass straight to the base activity.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.adapter.CounsultOrderPageAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class CounsultOrderActivity extends BBaseActivity {
    private TabLayout tabLayout;
    private ViewPager counsult_order_view_page;
    /**
     * Tab labels by position. Label i sits over the fragment that receives orderState i, so this
     * array and the fragment list must stay in the same order and have the same length.
     */
    private String[] strings = {"全部", "待确认", "待服务", "咨询中", "已完成", "已取消"};
    private CounsultOrderPageAdapter pageAdapter;
    private ImageButton bt_back;
    /**
     * Six distinct instances are needed because the pager shows each one on its own page with its
     * own arguments.
     */
    private CounsultOrderFragment fragment_1 = new CounsultOrderFragment();
    private CounsultOrderFragment fragment_2 = new CounsultOrderFragment();
    private CounsultOrderFragment fragment_3 = new CounsultOrderFragment();
    private CounsultOrderFragment fragment_4 = new CounsultOrderFragment();
    private CounsultOrderFragment fragment_5 = new CounsultOrderFragment();
    private CounsultOrderFragment fragment_6 = new CounsultOrderFragment();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counsult_order);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.counsult_order_view_page = (ViewPager) findViewById(R.id.counsult_order_view_page);
        this.bt_back = (ImageButton) findViewById(R.id.bt_back);
        // setupWithViewPager later rebuilds the tabs from the adapter, which replaces this
        // manually added tab.
        tabLayout.addTab(tabLayout.newTab().setText(strings[0]));
        mFragmentList.add(fragment_1);
        mFragmentList.add(fragment_2);
        mFragmentList.add(fragment_3);
        mFragmentList.add(fragment_4);
        mFragmentList.add(fragment_5);
        mFragmentList.add(fragment_6);
        // Arguments are attached before the fragments reach the adapter and fragment manager. For
        // example, fragment_3 at index 2 gets orderState 2 and appears under strings[2].
        for (int i = 0; i < mFragmentList.size(); i++) {
            setData(mFragmentList.get(i), i);
        }
        pageAdapter = new CounsultOrderPageAdapter(getSupportFragmentManager(), mFragmentList, strings);
        counsult_order_view_page.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(counsult_order_view_page);
    }
    /**
     * Each call makes a fresh Bundle, so fragments never share an argument object.
     */
    private void setData(Fragment fragment, int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderState", i);
        fragment.setArguments(bundle);
    }

    /**
     * Both overrides only delegate to the base activity, so replies and errors get its default
     * handling.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        super.onNext(resulte, mothead);
    }

    @Override
    public void onError(ApiException e, String mothead) {
        super.onError(e, mothead);
    }
}

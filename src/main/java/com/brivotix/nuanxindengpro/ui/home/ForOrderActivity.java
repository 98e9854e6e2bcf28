/*
 * Hosts four RewardOrderFragment pages in a ViewPager linked to a TabLayout, with table_order
 * supplying the titles. Each fragment gets an "orderState" argument equal to its index, 0 to 3,
 * before the pager adapter is built. The TabLayout is then bound to the pager, which switches the
 * list shown.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.adapter.RewardOrderPageAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class ForOrderActivity extends BBaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager order_view_page;
    private RewardOrderPageAdapter pageAdapter;
    /**
     * Titles in the same order as mFragmentList, so title i belongs to the page whose orderState
     * is i.
     */
    private String[] table_order = {"全部", "待服务", "咨询中", "已完成"};
    private ImageButton bt_back;
    private RewardOrderFragment fragment_1 = new RewardOrderFragment();
    private RewardOrderFragment fragment_2 = new RewardOrderFragment();
    private RewardOrderFragment fragment_3 = new RewardOrderFragment();
    private RewardOrderFragment fragment_4 = new RewardOrderFragment();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_order);
        tabLayout = findViewById(R.id.tab_layout);
        order_view_page = findViewById(R.id.order_view_page);
        bt_back = findViewById(R.id.bt_back);
        for (int i = 0; i < table_order.length; i++) {

         // Only index 0 adds a tab here; the tab strip is later bound to the pager by
         // setupWithViewPager.
         if (i==0){
             tabLayout.addTab(tabLayout.newTab().setText(table_order[i]));
         }
        }
        mFragmentList.add(fragment_1);
        mFragmentList.add(fragment_2);
        mFragmentList.add(fragment_3);
        mFragmentList.add(fragment_4);

        // Arguments are set before the adapter is built, because Fragment.setArguments must be
        // called before the fragment is attached.
        for (int i = 0; i < mFragmentList.size(); i++) {
            setData(mFragmentList.get(i),i);
        }

        pageAdapter = new RewardOrderPageAdapter(getSupportFragmentManager(), mFragmentList, table_order);
        order_view_page.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(order_view_page);
    }

    private void setData(Fragment fragment, int i) {
        Bundle bundle = new Bundle();
        // The same key that CounsultOrderFragment reads in onCreateView.
        bundle.putInt("orderState",i);
        fragment.setArguments(bundle);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onNext(String result, String method) {
        // Passes replies on to the base activity unchanged.
        super.onNext(result, method);
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
    }
}

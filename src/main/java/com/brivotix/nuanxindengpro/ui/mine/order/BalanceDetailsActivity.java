/*
 * Shows expense ("支出") and income ("收入") pages in a tabbed pager. The views are bound through
 * AndroidAnnotations by the BalanceDetailsActivity_ subclass, which calls init once the layout is
 * in place. init creates the two tabs and two BalanceDetailsPageFragment pages. It sets each
 * fragment's "type" argument and attaches BalanceDetailsPageAdapter, which tabs follow through
 * setupWithViewPager.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.BalanceDetailsPageAdapter;
import com.brivotix.nuanxindengpro.ui.mine.fragment.BalanceDetailsPageFragment;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_balance_details2)
public class BalanceDetailsActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.tablayout)
    TabLayout tablayout;

    @ViewById(R.id.viewPager)
    ViewPager viewPager;


    private String[] title = {"支出", "收入"};
    private BalanceDetailsPageAdapter mPageAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();

    private BalanceDetailsPageFragment mPageFragment_1 = new BalanceDetailsPageFragment();
    private BalanceDetailsPageFragment mPageFragment_2 = new BalanceDetailsPageFragment();


    @AfterViews
    void init() {


        tablayout.addTab(tablayout.newTab().setText(title[0]));
        tablayout.addTab(tablayout.newTab().setText(title[1]));

        mFragmentList.add(mPageFragment_1);
        mFragmentList.add(mPageFragment_2);


        // Positions 1 and 2 are passed on in list order; setData swaps them before storing.
        int i = 0;
        for (Fragment f : mFragmentList) {
            setData(f, ++i);
        }

        mPageAdapter = new BalanceDetailsPageAdapter(getSupportFragmentManager(), mFragmentList, title);
        viewPager.setAdapter(mPageAdapter);
        tablayout.setupWithViewPager(viewPager);

    }

    /**
     * Swaps the position before storing it as "type": the expense page (position 1) gets type 2
     * and the income page (position 2) gets type 1. Any other number would pass through unchanged.
     */
    private void setData(Fragment mPageFragment_1, int i) {
        Bundle bundle = new Bundle();
        if (i == 1)
            i = 2;
        else if (i == 2)
            i = 1;

        bundle.putInt("type", i);
        mPageFragment_1.setArguments(bundle);
    }


}

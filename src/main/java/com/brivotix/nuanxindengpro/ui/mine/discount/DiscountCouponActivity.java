/*
 * Shows a coupon screen with three tabs, each backed by its own DiscountCouponFragment. onCreate
 * adds the tab captions, gives each fragment a type argument of 1, 2 or 3 in tab order, hands the
 * fragments and titles to a DiscountCouponAdapter on the ViewPager, and links the TabLayout to
 * that pager.
 */
package com.brivotix.nuanxindengpro.ui.mine.discount;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponActivity extends BBaseActivity {

    private ImageButton bt_back;
    private TabLayout tablayout;
    private ViewPager viewPager;

    private DiscountCouponAdapter mPageAdapter;
    /**
     * Tab captions in page order (unused, used, expired); index i pairs with fragment i and type
     * i+1.
     */
    private String[] title = {"未使用", "已使用", "已过期"};
    DiscountCouponFragment mDiscountCouponFragment_1 = new DiscountCouponFragment();
    DiscountCouponFragment mDiscountCouponFragment_2 = new DiscountCouponFragment();
    DiscountCouponFragment mDiscountCouponFragment_3 = new DiscountCouponFragment();
    /**
     * Pages given to the adapter; their order fixes both the tab position and the type each
     * fragment receives.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_coupon);
        bt_back=(ImageButton)findViewById(R.id.bt_back);
        tablayout = (TabLayout)findViewById(R.id.tablayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        tablayout.addTab(tablayout.newTab().setText(title[0])); //添加tab选项卡
        tablayout.addTab(tablayout.newTab().setText(title[1]));
        tablayout.addTab(tablayout.newTab().setText(title[2]));

        //给ViewPager添加页面动态集合
        mFragmentList.add(mDiscountCouponFragment_1);
        mFragmentList.add(mDiscountCouponFragment_2);
        mFragmentList.add(mDiscountCouponFragment_3);

        // Arguments must be set before the adapter attaches the fragments, because each fragment
        // reads its type in onCreateView; index 0 gets type 1 and index 2 gets type 3.
        for (int i = 0; i < mFragmentList.size(); i++) {
            Fragment fragment = mFragmentList.get(i);
            setData(fragment,i+1);
        }

        //创建ViewPager适配器
        mPageAdapter = new DiscountCouponAdapter(getSupportFragmentManager(),mFragmentList,title);
        //为ViewPager添加适配器
        viewPager.setAdapter(mPageAdapter);
        //使用TabLayout和ViewPager相关联
        tablayout.setupWithViewPager(viewPager);
    }
    /**
     * Stores type under the key "type", which DiscountCouponFragment reads back with
     * getArguments().getInt.
     */
    private void setData(Fragment fragment,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
    }


}

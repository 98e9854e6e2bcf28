/*
 * Screen with three swipeable coupon pages titled 未使用, 已使用 and 已过期, each a
 * DiscountCouponPageFragment with no arguments. The layout and view fields are bound through
 * AndroidAnnotations, and init runs only after the views exist.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.DiscountCouponPageAdapter;
import com.brivotix.nuanxindengpro.ui.mine.fragment.DiscountCouponPageFragment;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @项目名称 nuanxindengpro
 * @包名 com.brivotix.nuanxindengpro.ui.mine.order
 * @包描述: (我的优惠劵)
 */
@EActivity(R.layout.activity_my_discount_coupon)
public class MyDiscountCouponActivity extends BBaseActivity {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.tablayout)
    TabLayout tablayout;
    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    private String[] title = {"未使用", "已使用", "已过期"};
    private List<Fragment> mFragmentList = new ArrayList<>();
    private DiscountCouponPageFragment mPageFragment_1 = new DiscountCouponPageFragment();
    private DiscountCouponPageFragment mPageFragment_2 = new DiscountCouponPageFragment();
    private DiscountCouponPageFragment mPageFragment_3 = new DiscountCouponPageFragment();
    private DiscountCouponPageAdapter mPageAdapter;


    /**
     * Called once the annotated views are bound, so tablayout and viewPager are set by the time
     * this runs.
     */
    @AfterViews
    void init() {
        tablayout.addTab(tablayout.newTab().setText(title[0]));
        tablayout.addTab(tablayout.newTab().setText(title[1]));
        tablayout.addTab(tablayout.newTab().setText(title[2]));
        // The fragments are listed in the same order as title, and both lists go to the adapter
        // together.
        mFragmentList.add(mPageFragment_1);
        mFragmentList.add(mPageFragment_2);
        mFragmentList.add(mPageFragment_3);

        //适配器
        mPageAdapter = new DiscountCouponPageAdapter(getSupportFragmentManager(), mFragmentList, title);
        viewPager.setAdapter(mPageAdapter);
        // setupWithViewPager rebuilds the tab row from the pager's adapter. It also keeps tab
        // selection and page swiping in step.
        tablayout.setupWithViewPager(viewPager);
    }

}

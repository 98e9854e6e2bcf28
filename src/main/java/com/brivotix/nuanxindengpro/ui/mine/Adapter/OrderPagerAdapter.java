/*
 * Serves a fixed list of fragments to a ViewPager: the page count is the list size, page i is
 * fragment i and its title is titles[i].
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面: 每页一个 Fragment, 标题给 TabLayout
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both collections are kept by reference. titles needs at least as many entries as fragments,
     * or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private List<Fragment> mFragments;
    private String[] mTitles;

    public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}

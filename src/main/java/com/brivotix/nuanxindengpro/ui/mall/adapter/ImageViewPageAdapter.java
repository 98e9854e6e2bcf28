/*
 * Pages through a list of ready-made ImageViews in a ViewPager. Each page object is the ImageView
 * itself: instantiateItem adds the list's view to the pager and returns it, and isViewFromObject
 * matches by identity. destroyItem detaches the same view by position.
 */
package com.brivotix.nuanxindengpro.ui.mall.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageViewPageAdapter extends PagerAdapter {


    List<ImageView> list;


    /**
     * Replaces the page views and tells the pager that the page count may have changed. It returns
     * this for chaining.
     */
    public ImageViewPageAdapter setList(List<ImageView> list) {
        this.list = list;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ((ViewPager) container).addView(list.get(position));
        // The view itself is returned as the page key. That is why isViewFromObject can simply
        // compare references.
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(list.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


}

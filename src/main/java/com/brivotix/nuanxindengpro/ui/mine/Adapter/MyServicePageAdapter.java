/*
 * Inherits all paging from OrderPagerAdapter; the constructor only forwards its three arguments to
 * it.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class MyServicePageAdapter extends OrderPagerAdapter {
    public MyServicePageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}

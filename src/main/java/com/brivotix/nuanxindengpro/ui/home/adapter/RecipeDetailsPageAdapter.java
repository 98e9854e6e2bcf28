/*
 * Adds nothing to OrderPagerAdapter. The constructor passes the fragment manager, fragments and
 * tab titles straight through, so all behaviour is inherited.
 */
package com.brivotix.nuanxindengpro.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brivotix.nuanxindengpro.ui.mine.Adapter.OrderPagerAdapter;

import java.util.List;

public class RecipeDetailsPageAdapter extends OrderPagerAdapter {
    public RecipeDetailsPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}

/*
 * Grid layout manager that reports it cannot scroll vertically, so the RecyclerView never scrolls
 * itself vertically and vertical drags go to an enclosing scrolling view.
 */
package com.brivotix.nuanxindengpro.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动页面里的网格：按全部内容的高度显示，自身不滚动，由外层页面滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

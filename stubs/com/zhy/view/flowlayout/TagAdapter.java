// Stand-in for FlowLayout / TagFlowLayout (com.zhy.view.flowlayout), written from this app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout one view per item, and hears when a tag is selected or unselected.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * The tag view for the item at position; parent is the layout it goes into.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when the tag at position becomes selected; view is its tag view.
     */
    public void onSelected(int position, View view) {
    }

    /**
     * Called when the tag at position stops being selected; view is its tag view.
     */
    public void unSelected(int position, View view) {
    }
}

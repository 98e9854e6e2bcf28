// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when the options picker is confirmed, with the chosen index of each column (0 for a
 * column that is not shown) and the view given to show(View), or null.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

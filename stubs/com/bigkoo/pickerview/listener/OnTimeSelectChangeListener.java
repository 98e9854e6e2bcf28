// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Called each time a column of the time picker changes, with the time it now shows.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

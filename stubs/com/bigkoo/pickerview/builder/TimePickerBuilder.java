// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Builds a TimePickerView.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener selectListener;
    private OnTimeSelectChangeListener changeListener;
    /** Shown columns: year, month, day, hour, minute, second. */
    private boolean[] type = {true, true, true, false, false, false};
    private boolean isDialog;
    private View.OnClickListener cancelListener;

    /**
     * @param context the Activity the picker is shown in
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    /**
     * @param type six flags: show year, month, day, hour, minute, second
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * Shows the picker in a Dialog (TimePickerView.getDialog) instead of over the content.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /**
     * Called when 取消 is tapped, before the picker closes.
     */
    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, selectListener, changeListener, type, isDialog, cancelListener);
    }
}

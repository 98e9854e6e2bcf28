// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time, starting at the current time. type says which of the columns year,
 * month, day, hour, minute, second are shown; the hidden ones keep the current time's values.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    /** Year, month (1-12), day, hour, minute, second. */
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, boolean isDialog, View.OnClickListener cancelListener) {
        super(context, isDialog, cancelListener);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        Calendar now = Calendar.getInstance();
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        int[] min = {START_YEAR, 1, 1, 0, 0, 0};
        int[] max = {END_YEAR, 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(values[i]);
            // These wheels keep NumberPicker's default wrap-around, so scrolling past 59 minutes
            // comes back to 0. Android-PickerView's time picker does not loop unless
            // setCyclic(true) is called on the builder.
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (column < 2) {
                        updateDays();
                    }
                    if (TimePickerView.this.changeListener != null) {
                        TimePickerView.this.changeListener.onTimeSelectChanged(getTime());
                    }
                }
            });
            wheels[i] = wheel;
            if (type[i]) {
                wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                label.setPadding(dp(4), 0, dp(12), 0);
                wheelsLayout.addView(label);
            }
        }
    }

    /**
     * Fits the day column to the chosen year and month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wheels[2].getValue() > days) {
            wheels[2].setValue(days);
        }
        wheels[2].setMaxValue(days);
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        return calendar.getTime();
    }

    @Override
    public void returnData() {
        if (selectListener != null) {
            selectListener.onTimeSelect(getTime(), getClickView());
        }
    }
}

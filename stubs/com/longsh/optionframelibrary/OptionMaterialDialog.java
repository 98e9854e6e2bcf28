// Stand-in for OptionMaterialDialog (com.longsh.optionframelibrary), written from this app's calls.
package com.longsh.optionframelibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and a negative and a positive button. A button only calls its
 * listener; the caller dismisses the dialog when it wants it gone.
 */
public class OptionMaterialDialog {

    private final Context mContext;
    private AlertDialog mAlertDialog;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private String mPositiveText;
    private View.OnClickListener mPositiveListener;
    private String mNegativeText;
    private View.OnClickListener mNegativeListener;
    private boolean mCanceledOnTouchOutside;

    public OptionMaterialDialog(Context context) {
        mContext = context;
    }

    public OptionMaterialDialog setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public OptionMaterialDialog setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public OptionMaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public OptionMaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public OptionMaterialDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public void show() {
        int padding = dp(24);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, dp(8));

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        content.addView(title);

        TextView message = new TextView(mContext);
        message.setText(mMessage);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setPadding(0, dp(16), 0, dp(16));
        content.addView(message);

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        if (mNegativeText != null) {
            buttons.addView(button(mNegativeText, mNegativeListener));
        }
        if (mPositiveText != null) {
            buttons.addView(button(mPositiveText, mPositiveListener));
        }
        content.addView(buttons);

        mAlertDialog = new AlertDialog.Builder(mContext).setView(content).create();
        mAlertDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        mAlertDialog.show();
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    private Button button(String text, final View.OnClickListener listener) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(0xff2196f3);
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}

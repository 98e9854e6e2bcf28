/*
 * Builds and immediately shows a centred two-button dialog whose body is a SpannableString, so
 * link spans inside it can be tapped. The constructor stores its arguments and then calls show.
 * show inflates the layout, fills or hides the title, body and cancel button based on those
 * fields, and wires both buttons to dismiss the dialog and report the choice through the YesOrNo
 * callback. Back presses and outside touches are disabled, so a button tap is the only way to
 * close it.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.Utils;

public class AgreementDialong {
    private Context mContext;
    private String title;
    private YesOrNo mYesOrNo;
    private SpannableString des = null;
    private String yesStr = null;
    private String noStr = null;

    /**
     * show is called last because it reads every field, so constructing the object is enough to
     * display the dialog.
     */
    public AgreementDialong(Context mContext, String title, SpannableString des, String noStr, String yesStr, YesOrNo mYesOrNo) {
        this.mContext = mContext;
        this.title = title;
        this.mYesOrNo = mYesOrNo;
        this.des = des;
        this.yesStr = yesStr;
        this.noStr = noStr;
        show();
    }

    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yes_or_no, null);
        LinearLayout title_layout = (LinearLayout) view.findViewById(R.id.title_layout);
        TextView mTitleView = (TextView) view.findViewById(R.id.title);
        TextView mDesView = (TextView) view.findViewById(R.id.content);
        TextView mBtCancel = (TextView) view.findViewById(R.id.cancel);
        TextView mBtYes = (TextView) view.findViewById(R.id.ok);
        View div = view.findViewById(R.id.div);

        // A null or empty title hides the whole title bar. The body then gets a minimum height of
        // Utils.dip2px(100) to make up for it.
        if (title != null && !title.equals("")) {
            mTitleView.setText(title);
        } else {
            title_layout.setVisibility(View.GONE);
            mDesView.setMinHeight(Utils.dip2px(100));
        }
        // LinkMovementMethod lets click spans inside des respond to taps. Without it they would
        // render but never fire.
        mDesView.setMovementMethod(LinkMovementMethod.getInstance());
        if (des != null) {
            mDesView.setText(des);
        } else {
            mDesView.setVisibility(View.GONE);
        }

        if (yesStr != null) {
            mBtYes.setText(yesStr);
        }
        // A null noStr keeps the layout's own cancel label. The value "-1" removes both the cancel
        // button and the divider, leaving only the confirm button.
        if (noStr != null) {
            if (noStr.equals("-1")) {
                mBtCancel.setVisibility(View.GONE);
                div.setVisibility(View.GONE);
            } else {
                mBtCancel.setText(noStr);
            }
        }

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener sees the
                // dialog already closed. Cancel always reports false.
                mDialog.dismiss();
                mYesOrNo.yes_no(false);
            }
        });
        mBtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mYesOrNo.yes_no(true);
            }
        });
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }
}

/*
 * Builds and immediately shows a centred two-button confirmation dialog with a plain-text body
 * from the dialog_authentication layout. Both constructors store their arguments and then call
 * show. show hides the title bar or body when they are missing, relabels or removes the buttons,
 * and routes each button tap through a dismiss followed by one YesOrNo callback. The dialog cannot
 * be closed by back press or an outside touch.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.Utils;

public class AuthenticationDialong {

    private Context mContext;
    private String title;
    private YesOrNo mYesOrNo;
    private String des = null;
    private String yesStr = null;
    private String noStr = null;

    /**
     * Leaves yesStr and noStr null, so both buttons keep the labels defined in the layout.
     */
    public AuthenticationDialong(Context mContext, String title, String des, YesOrNo mYesOrNo) {
        this.mContext = mContext;
        this.title = title;
        this.des = des;
        this.mYesOrNo = mYesOrNo;
        show();
    }

    /**
     * noStr works like a switch. A label replaces the cancel text, "-1" removes the cancel button
     * entirely, and null keeps the default.
     */
    public AuthenticationDialong(Context mContext, String title, String des, String noStr, String yesStr, YesOrNo mYesOrNo) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_authentication, null);
        LinearLayout title_layout = (LinearLayout) view.findViewById(R.id.title_layout);
        TextView mTitleView = (TextView) view.findViewById(R.id.title);
        TextView mDesView = (TextView) view.findViewById(R.id.content);
        TextView mBtCancel = (TextView) view.findViewById(R.id.cancel);
        TextView mBtYes = (TextView) view.findViewById(R.id.ok);
        View div = view.findViewById(R.id.div);

        // An empty title hides the title bar and gives the body a minimum height of
        // Utils.dip2px(100). A null des instead removes the body view.
        if (title != null && !title.equals("")) {
            mTitleView.setText(title);
        } else {
            title_layout.setVisibility(View.GONE);
            mDesView.setMinHeight(Utils.dip2px(100));
        }
        if (des != null) {
            mDesView.setText(des);
        } else {
            mDesView.setVisibility(View.GONE);
        }

        if (yesStr != null) {
            mBtYes.setText(yesStr);
        }
        // With noStr equal to "-1", both the cancel button and the divider are set to GONE, so the
        // confirm button stands alone.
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
        // Turning off cancelable and outside-touch dismissal guarantees the callback is reached
        // only through a button.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }
}

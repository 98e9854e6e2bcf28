/*
 * Shows a centred withdrawal confirmation dialog with an optional title, an optional description,
 * the fee amount and the fee rate. Cancel and confirm each dismiss the dialog and then call
 * yes_no(false) or yes_no(true). show() runs from the constructor, so creating the object displays
 * the dialog at once.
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

/**
 * 提现弹窗
 */
public class WithdrawMoneyDialong {
    private Context mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null;
    private String noStr = null;
    private String title;
    private String des = null;
    private String serviceCharge = null;
    /**
     * Shown as a percentage; a value of exactly 0 drops the minimum-fee note.
     */
    private double serviceChargeRate = 0;

    public WithdrawMoneyDialong(Context context, String title, String des, String serviceCharge, double serviceChargeRate, YesOrNo yesOrNo) {
        mContext = context;
        this.title = title;
        this.des = des;
        this.serviceCharge = serviceCharge;
        this.serviceChargeRate = serviceChargeRate;
        mYesOrNo = yesOrNo;
        show();
    }

    private void show() {


        Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw_money, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        TextView tv_content = (TextView) view.findViewById(R.id.content);
        TextView tv_service_charge = (TextView) view.findViewById(R.id.tv_service_charge);
        TextView tv_service_charge_rate = (TextView) view.findViewById(R.id.tv_service_charge_rate);
        TextView bt_no = (TextView) view.findViewById(R.id.cancel);
        TextView bt_yes = (TextView) view.findViewById(R.id.ok);
        View div = view.findViewById(R.id.div);

        // A null or empty title hides the whole title bar. The content then gets a minimum height
        // of 100dp, converted to pixels by Utils.dip2px, so the dialog keeps its size.
        if (title != null && !title.equals("")) {
            tv_title.setText(title);
        } else {
            linearLayout.setVisibility(View.GONE);
            tv_content.setMinHeight(Utils.dip2px(100));
        }


        // Only null hides the description; an empty string still leaves the content view visible.
        if (des != null) {
            tv_content.setText(des);
        } else {
            tv_content.setVisibility(View.GONE);
        }

        if (yesStr != null) {
            bt_yes.setText(yesStr);
        }
        // A noStr of "-1" hides both the cancel button and its divider; any other non-null value
        // replaces the cancel label.
        if (noStr != null) {
            if (noStr.equals("-1")) {
                bt_no.setVisibility(View.GONE);
                div.setVisibility(View.GONE);
            } else {
                bt_no.setText(noStr);
            }
        }
        // The fee string is shown exactly as given, after a yuan sign, with no number formatting.
        tv_service_charge.setText("¥" + serviceCharge);
        // The rate is a double joined to a string, so 0 is shown as "0.0%". A rate of 0.6 is shown
        // as "0.6%" followed by the minimum-fee note.
        if (serviceChargeRate != 0) {
            tv_service_charge_rate.setText(serviceChargeRate + "%(最低¥0.10)");
        } else {
            tv_service_charge_rate.setText(serviceChargeRate + "%");
        }

        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses first and then reports its choice, so the callback runs
                // after the dialog is closed.
                mDialog.dismiss();
                mYesOrNo.yes_no(false);
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mYesOrNo.yes_no(true);
            }
        });


        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        //点击返回按钮，是否dismiss
        mDialog.setCancelable(true);
        //点击外部，是否dismiss
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}

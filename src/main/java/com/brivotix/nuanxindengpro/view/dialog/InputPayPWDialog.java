/*
 * Shows a centred payment-password dialog that displays an amount and collects a password through
 * PwdEditText. Completing the input dismisses the dialog and sends true plus the password to
 * YesOrNo. The close icon, back press and outside touches all dismiss it without any callback.
 * After showing, a helper thread pauses and then calls Utils.showSoftInput on the UI thread.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.PwdEditText;

public class InputPayPWDialog {
    private Activity mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null;
    private String noStr = null;
    private String price;
    private String[] des;

    public InputPayPWDialog(Activity mContext, String price, YesOrNo mYesOrNo, String... des) {
        this.mContext = mContext;
        this.price = price;
        this.des = des;
        this.mYesOrNo = mYesOrNo;
        show();
    }

    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_pay_pw_dialog, null);
        final TextView text_price = (TextView) view.findViewById(R.id.tv_price);
        ImageView bt_close = (ImageView) view.findViewById(R.id.bt_close);
        final PwdEditText pwd_ed = (PwdEditText) view.findViewById(R.id.ed_pwd);

        // The amount string is shown with a yuan sign prefixed and no formatting. For example,
        // "12.50" displays as "¥12.50".
        text_price.setText("¥" + price);
        pwd_ed.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String pwd) {
                // The dialog is dismissed first, then the password is reported together with true.
                // This is the only path that calls mYesOrNo.
                mDialog.dismiss();
                mYesOrNo.yes_no(true,pwd);
            }
        });

        // The close icon only dismisses the dialog, so the caller receives no false result.
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Sleeping 500 ms on a separate thread keeps the UI thread free while the dialog appears.
        // runOnUiThread is required because Utils.showSoftInput touches views owned by the
        // Activity.
        new Thread() {
            @Override
            public void run() {
                super.run();
                SystemClock.sleep(500);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showSoftInput(mContext);
                    }
                });
            }
        }.start();
    }
}

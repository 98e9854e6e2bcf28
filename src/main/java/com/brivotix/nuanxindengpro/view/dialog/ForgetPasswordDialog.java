/*
 * Shows a centred dialog with a title and a PwdEditText. When input completes, it dismisses itself
 * and passes the entered string to YesOrNo. After showing, a helper thread waits and then asks
 * Utils.showSoftInput to run on the UI thread. Back press and outside touches dismiss the dialog
 * without a callback.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.PwdEditText;

public class ForgetPasswordDialog {
    private Activity mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null;
    private String noStr = null;
    private String price;
    private String[] des;

    public ForgetPasswordDialog(Activity mContext, String price, YesOrNo mYesOrNo, String... des) {
        this.mContext = mContext;
        this.price = price;
        this.des = des;
        this.mYesOrNo = mYesOrNo;
        show();
    }

    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_forget_password_dialog, null);
        final TextView text_title = (TextView) view.findViewById(R.id.tv_title);
        final PwdEditText pwd_ed = (PwdEditText) view.findViewById(R.id.ed_pwd);

        // Despite its name, price is used here as the title text, unchanged.
        text_title.setText(price);
        pwd_ed.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String pwd) {
                mDialog.dismiss();
                mYesOrNo.yes_no(true,pwd);
            }
        });

        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The 500 ms sleep runs off the UI thread so the dialog can display without blocking.
        // runOnUiThread brings the Utils.showSoftInput call back to the UI thread, which owns the
        // views.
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

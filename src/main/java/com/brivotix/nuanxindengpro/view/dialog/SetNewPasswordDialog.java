/*
 * Shows a centred dialog with a transparent background that holds a PwdEditText, with the price
 * argument displayed as its title. When the field reports that input is finished, the dialog is
 * dismissed and the entered content is passed to yes_no(true, content). After showing, a
 * background thread waits 500 ms and then asks Utils.showSoftInput, on the UI thread, to bring up
 * the keyboard.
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

/**
 * 设置新密码
 */
public class SetNewPasswordDialog {
    private Activity mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null;
    private String noStr = null;
    private String[] des;
    private String price;

    /**
     * price is only used as the title text; show() is called at the end of the constructor, so the
     * Activity must be able to host a dialog at that point.
     */
    public SetNewPasswordDialog(Activity context, String price, YesOrNo yesOrNo, String... des) {
        mContext = context;
        this.price = price;
        this.des = des;
        mYesOrNo = yesOrNo;
        show();
    }

    private void show() {


        Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_forget_password_dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        PwdEditText ed_pwd = (PwdEditText) view.findViewById(R.id.ed_pwd);

        tv_title.setText(price);

        ed_pwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String content) {
                // Dismisses first, then hands the completed input to the callback.
                mDialog.dismiss();
                mYesOrNo.yes_no(true, content);
            }
        });

        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.setContentView(view);
        //点击返回按钮，是否dismiss
        mDialog.setCancelable(true);
        //点击外部，是否dismiss
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The 500 ms wait runs on its own thread so the UI thread is not blocked. The keyboard
        // call is posted back with runOnUiThread, so it happens after the dialog has had time to
        // appear.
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

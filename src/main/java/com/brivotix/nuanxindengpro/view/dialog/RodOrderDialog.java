/*
 * Shows a success notice that cannot be cancelled; it counts down three seconds and then moves on
 * by calling yes_no(true). The confirm button skips the wait: it cancels the timer, dismisses the
 * dialog and reports true itself. The two paths do not both fire. A tap cancels the timer, and
 * once the timer dismisses the dialog, no more taps can reach it.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;

import zuo.biao.library.util.Log;

public class RodOrderDialog {
    private Activity mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null, noStr = null;
    private String des = "";
    private CountDownTimer mCountDownTimer;
    private Dialog mDialog;

    public RodOrderDialog(Activity context, YesOrNo _YesOrNo) {
        mContext = context;
        mYesOrNo = _YesOrNo;
        show();
    }

    private void show() {
        mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_only_context_dialog, null);

        TextView bt_confirm = (TextView) view.findViewById(R.id.bt_confirm);
        TextView tv_context = (TextView) view.findViewById(R.id.tv_context);
            tv_context.setText("抢单成功,3秒后进入订单详情");
        // The timer starts before the dialog is shown, so the three-second wait includes the time
        // spent finishing the build.
        delayStart();
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer!=null){
                    mCountDownTimer.cancel();
                }
                mDialog.dismiss();
                if (mYesOrNo != null){
                    mYesOrNo.yes_no(true);
                }

            }
        });

        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }


    private void delayStart() {
        // CountDownTimer needs a thread with a Looper, so it is created on the UI thread. If
        // show() already runs there, the Runnable runs at once.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks only log the remaining milliseconds; the text on screen is not
                        // updated.
                        Log.e("Rx", "倒计时---------------->" + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (mYesOrNo != null){
                            mYesOrNo.yes_no(true);
                        }
                    }
                }.start();
            }
        });
    }

}

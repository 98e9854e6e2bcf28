package com.brivotix.nuanxindengpro.utils;

import android.os.CountDownTimer;

import com.brivotix.nuanxindengpro.my_interface.CallBack;

/**
 * 获取短信验证码的60秒倒计时，全应用共用一个
 * Each second the call back gets the seconds left (60 ... 1), and -1 when the time is up. The
 * screen that set the call back last gets the ticks.
 */
public class DownTimer_60s {

    private static DownTimer_60s timer;

    private CallBack callBack;

    private CountDownTimer countDownTimer;

    public static DownTimer_60s getTimer() {
        if (timer == null) {
            timer = new DownTimer_60s();
        }
        return timer;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 开始倒计时；正在倒计时时从60秒重新开始。须在主线程调用
     */
    public void start() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callBack != null) {
                    callBack.call((int) Math.round(millisUntilFinished / 1000.0), 0);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.call(-1, 0);
                }
            }
        }.start();
    }
}

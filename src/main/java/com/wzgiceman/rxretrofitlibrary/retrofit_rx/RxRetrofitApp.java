package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import android.app.Application;

import com.brivotix.nuanxindengpro.APP;

/**
 * 全局参数
 * The DAO managers read the application from here. Nothing in the app hands one over, so it is
 * the app's own Application, which is there from APP.onCreate on.
 */
public class RxRetrofitApp {

    public static Application getApplication() {
        return APP.getInstance();
    }
}

/*
 * Holds two process-wide static values. setContext keeps the application Context instead of the
 * caller's, so no Activity stays referenced by a static field.
 */
package com.brivotix.nuanxindengpro.im;

import android.content.Context;

/**
 * 云信相关的全局缓存：应用的Context和当前登录的云信账号
 */
public class DemoCache {
    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}

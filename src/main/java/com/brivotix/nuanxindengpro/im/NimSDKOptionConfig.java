/*
 * Builds the IM cache path by appending "/nim" to the absolute path of the app's internal cache
 * directory.
 */
package com.brivotix.nuanxindengpro.im;

import android.content.Context;

/**
 * 云信SDK的配置
 */
public class NimSDKOptionConfig {

    /**
     * 云信的缓存目录（图片、音频、日志），在应用的缓存目录下
     */
    public static String getAppCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/nim";
    }
}

// Stand-in for the Umeng common SDK (analytics set-up), written from this app's calls; nothing leaves the device.
package com.umeng.commonsdk;

import android.content.Context;

/** Set-up of the Umeng SDKs. No statistics are collected or sent. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}

// Stand-in for the NetEase audio/video call kit (cloud calls), written from this app's calls; nothing leaves the device.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/** Options of the audio/video kit. */
public class AVChatOptions {
    /** The app's entrance screen. */
    public Class<? extends Activity> entranceActivity;
    /** Icon of the kit's notifications. */
    public int notificationIconRes;

    /** Called when the kit asks the app to log out. */
    public void logout(Context context) {
    }
}

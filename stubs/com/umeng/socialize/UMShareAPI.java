// Stand-in for the Umeng social SDK (social sign-in), written from this app's calls; nothing leaves the device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Social sign-in. There is no platform app here: the signed-in account is the one the system
 * properties social.uid, social.name, social.icon and social.gender give (the same account for
 * every platform). Without social.uid no account is signed in and the listener gets onError.
 * Each call reads the properties afresh, i.e. it signs in again every time, which is what
 * UMShareConfig.isNeedAuthOnGetUserInfo(true) asks for.
 */
public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig shareConfig = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    /** Answers at once, on the caller's thread. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = System.getProperty("social.uid");
        if (uid == null || uid.isEmpty()) {
            listener.onError(platform, ACTION_GET_PROFILE,
                    new Throwable("没有已登录的" + platform + "账号"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", System.getProperty("social.name"));
        data.put("profile_image_url", System.getProperty("social.icon"));
        data.put("gender", System.getProperty("social.gender"));
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** Sign-in does not go through another activity here, so there is no result to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

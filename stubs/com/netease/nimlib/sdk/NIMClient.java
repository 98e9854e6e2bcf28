// Stand-in for the NetEase IM SDK (cloud IM), written from this app's calls; nothing leaves the device.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM client. There is no IM cloud here: it keeps in memory the users' display info it is
 * given, and offers the message service (MsgService) that keeps the recent contacts.
 */
public class NIMClient {
    private static Context context;
    private static LoginInfo loginInfo;
    private static final Map<String, UserInfo> userInfos = new HashMap<>();
    private static final MsgService msgService = new MsgService();

    /** options may be null (defaults). */
    public static void init(Context ctx, LoginInfo info, Object options) {
        context = ctx.getApplicationContext();
        loginInfo = info;
    }

    /** The service of that class; only MsgService is offered. */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(clazz == MsgService.class ? msgService : null);
    }

    public static synchronized void updateUserInfo(UserInfo userInfo) {
        userInfos.put(userInfo.getAccount(), userInfo);
    }

    /** null for an account whose info was never given. */
    public static synchronized UserInfo getUserInfo(String account) {
        return userInfos.get(account);
    }
}

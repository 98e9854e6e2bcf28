// Stand-in for the NetEase IM UI kit (cloud IM screens), written from this app's calls; nothing leaves the device.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * The UI kit. A one-to-one session opens P2PMessageActivity and is recorded in the IM client's
 * recent contacts.
 */
public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    /** Display info comes from what the app gave the IM client (NIMClient.updateUserInfo). */
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return NIMClient.getUserInfo(account);
        }
    };

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx.getApplicationContext();
        options = uiKitOptions;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void startP2PSession(Context context, String account) {
        NIMClient.getService(MsgService.class).saveRecentContact(account, "");
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        // The chat screen already open is brought back (with this account), not stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** serviceType is the app's code for the kind of service the chat belongs to. */
    public static void startP2PSession(Context context, String account, int serviceType) {
        startP2PSession(context, account);
    }
}

// Stand-in for the NetEase IM UI kit (cloud IM screens), written from this app's calls; nothing leaves the device.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Names to show for accounts. */
public class UserInfoHelper {
    /** The name from the user info provider, else the account itself. */
    public static String getUserDisplayName(String account) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        return account;
    }

    /** The title of a session with this account. */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        return getUserDisplayName(account);
    }
}

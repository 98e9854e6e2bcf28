// Stand-in for the NetEase IM UI kit (cloud IM screens), written from this app's calls; nothing leaves the device.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Gives the display info of an account. */
public interface UserInfoProvider {
    /** null when the account's info is unknown. */
    UserInfo getUserInfo(String account);
}

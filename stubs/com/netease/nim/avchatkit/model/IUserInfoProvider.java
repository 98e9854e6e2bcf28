// Stand-in for the NetEase audio/video call kit (cloud calls), written from this app's calls; nothing leaves the device.
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** The app's source of user info for the kit. */
public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);

    String getUserDisplayName(String account);
}

// Stand-in for the NetEase IM SDK (cloud IM), written from this app's calls; nothing leaves the device.
package com.netease.nimlib.sdk.uinfo.model;

/** A user's display info. */
public class UserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    public UserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    /** Avatar URL, or null. */
    public String getAvatar() {
        return avatar;
    }
}

// Stand-in for the Umeng social SDK (social sign-in), written from this app's calls; nothing leaves the device.
package com.umeng.socialize.bean;

/** The sign-in platforms. */
public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}

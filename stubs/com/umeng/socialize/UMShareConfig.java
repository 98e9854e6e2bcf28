// Stand-in for the Umeng social SDK (social sign-in), written from this app's calls; nothing leaves the device.
package com.umeng.socialize;

/** Sign-in settings, handed to UMShareAPI.setShareConfig. */
public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    /** true: every getPlatformInfo signs in afresh instead of reusing the last sign-in. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        needAuthOnGetUserInfo = needAuth;
        return this;
    }
}

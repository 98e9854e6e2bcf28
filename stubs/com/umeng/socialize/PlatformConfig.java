// Stand-in for the Umeng social SDK (social sign-in), written from this app's calls; nothing leaves the device.
package com.umeng.socialize;

/**
 * The platforms' app keys. The stand-in signs in no one with the real platforms (see UMShareAPI),
 * so the keys are not used.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}

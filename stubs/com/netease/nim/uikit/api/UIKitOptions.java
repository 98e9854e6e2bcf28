// Stand-in for the NetEase IM UI kit (cloud IM screens), written from this app's calls; nothing leaves the device.
package com.netease.nim.uikit.api;

/** Options of the UI kit. */
public class UIKitOptions {
    /** Directory for the kit's pictures, audio and logs. */
    public String appCacheDir;
}

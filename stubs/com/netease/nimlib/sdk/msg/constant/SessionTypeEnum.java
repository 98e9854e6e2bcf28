// Stand-in for the NetEase IM SDK (cloud IM), written from this app's calls; nothing leaves the device.
package com.netease.nimlib.sdk.msg.constant;

/** Kind of a session; only one-to-one sessions exist here. */
public enum SessionTypeEnum {
    P2P
}

// Stand-in for the NetEase IM SDK (cloud IM), written from this app's calls; nothing leaves the device.
package com.netease.nimlib.sdk.avchat.constant;

/** Kind of an audio/video call; getValue() is what AVChatKit.outgoingCall takes. */
public enum AVChatType {
    AUDIO(1), VIDEO(2);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

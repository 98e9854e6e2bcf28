package com.brivotix.nuanxindengpro.im;

/**
 * 会话界面的定制
 */
public class SessionHelper {

    /**
     * Registers the app's custom message types and their attachment parsers. The app's chats use
     * only plain one-to-one sessions, so there is none to register.
     */
    public static void init() {
    }
}

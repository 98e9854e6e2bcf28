package com.brivotix.nuanxindengpro.im;

/**
 * 音视频模块的日志
 */
public class LogHelper {

    /**
     * Nothing to set up: the audio/video kit's log goes to logcat.
     */
    public static void init() {
    }
}

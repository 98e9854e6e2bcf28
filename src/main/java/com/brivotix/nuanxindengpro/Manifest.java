package com.brivotix.nuanxindengpro;

/**
 * Custom permission names kept as string constants for the app's code to reference.
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.brivotix.nuanxindengpro.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG = ".permission.RECEIVE_MSG";

    }
}

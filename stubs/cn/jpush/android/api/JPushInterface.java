// Stand-in for the JPush SDK (push service), written from this app's calls; nothing leaves the device.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Entry point of the push service. There is no push server here: notifications reach the app's
 * receiver as broadcasts (see JPushMessageReceiver).
 */
public class JPushInterface {
    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}

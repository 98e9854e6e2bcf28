// Stand-in for Tencent Bugly (crash reporting and upgrade service), written from this app's call.
// The served build can't run under Robolectric (its classes fail bytecode verification once
// instrumented) and would report to Tencent's servers, so here crash reporting is off.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}

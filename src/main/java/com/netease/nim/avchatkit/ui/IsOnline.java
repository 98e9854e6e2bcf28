/*
 * Reads the "isOnline" flag from the private "share_date" SharedPreferences, returning false when
 * the flag was never stored.
 */
package com.netease.nim.avchatkit.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class IsOnline {
    private static final String FILE_NAME = "share_date";
    public static boolean isOnline(Context context){
        return getBoolean(context,"isOnline");
    }

    private static boolean getBoolean(Context context, String key){
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // False is the default when the key is missing.
        return sharedPreferences.getBoolean(key,false);
    }
    private static SharedPreferences getSharedPreferences(Context context){
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}

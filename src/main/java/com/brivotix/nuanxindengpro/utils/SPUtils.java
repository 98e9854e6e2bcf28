package com.brivotix.nuanxindengpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivotix.nuanxindengpro.APP;

/**
 * SharedPreferences工具类，数据存在"share_date"文件里
 * (the IM kit's IsOnline reads "isOnline" from the same file).
 */
public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_date";

    private static SharedPreferences getSharedPreferences() {
        return APP.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，根据数据的类型调用不同的保存方法
     * String, Integer, Boolean, Float and Long keep their type; anything else is stored as its
     * String.valueOf.
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * 得到保存数据，根据默认值的类型调用对应的读取方法
     * The default must have the type the value was stored with, e.g. getParam("isOnline", false)
     * for a Boolean.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * 删除一项数据
     */
    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    /**
     * 登录凭证，未登录时为""
     */
    public static String getAuthentication() {
        String authentication = (String) getParam("AUTHENTICATION", "");
        return authentication == null ? "" : authentication;
    }

    /**
     * 请求头里的token，就是登录凭证；未登录时为""，从不为null
     */
    public static String getToken() {
        return getAuthentication();
    }

    /**
     * 用户id的字符串形式，未登录时为""
     * The id is stored with the type the login reply gives it, so it is read whatever that type is.
     */
    public static String getPersonId_str() {
        Object personId = getSharedPreferences().getAll().get("PERSONID");
        return personId == null ? "" : String.valueOf(personId);
    }
}

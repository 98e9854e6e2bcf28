package com.brivotix.nuanxindengpro.utils;

/**
 * 全局常量
 */
public class Constant {

    /*微信开放平台的AppID，微信登录和微信支付共用*/
    public static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 首页要切换到的tab: 0首页 1商城 2购物车 3消息 4我的，-1不切换。
     * Screens set it before closing; the main screen reads it when it shows again.
     */
    public static int select_tab = -1;

    /**
     * 本次打开后是否还没有弹过认证提示，退出登录时重置为true
     */
    public static boolean Fist_Open = true;
}

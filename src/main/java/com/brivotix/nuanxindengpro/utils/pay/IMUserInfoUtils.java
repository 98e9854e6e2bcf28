package com.brivotix.nuanxindengpro.utils.pay;

import android.content.Context;

import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 更新自己的云信资料后打开与对方的聊天
 * The doctor's own IM account and nickname are those saved at login (IM_ACCOUNT, NickName).
 */
public class IMUserInfoUtils {

    public static void updataInfo(Context context, String account) {
        updateMyInfo();
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * serviceType tells the chat which kind of service it belongs to (100 for order chats).
     */
    public static void updataInfo(Context context, String account, int serviceType) {
        updateMyInfo();
        NimUIKit.startP2PSession(context, account, serviceType);
    }

    private static void updateMyInfo() {
        String myAccount = (String) SPUtils.getParam("IM_ACCOUNT", "");
        String nickName = (String) SPUtils.getParam("NickName", "");
        NIMClient.updateUserInfo(new UserInfo(myAccount, nickName, null));
    }
}

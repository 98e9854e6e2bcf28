/*
 * Two separate helpers: one configures the UMeng share SDK before a third-party login, and the
 * other shares a ShareEntity's text through Android's system chooser rather than through the SDK.
 */
package com.brivotix.nuanxindengpro.utils;

import android.app.Activity;
import android.content.Intent;

import com.brivotix.nuanxindengpro.ui.mall.entity.ShareEntity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

/**
 * 第三方登录和分享
 */
public class ShareUtils {

    /**
     * 第三方登录前调用：每次获取用户资料都重新授权，这样可以换一个账号登录或绑定
     */
    public void resetUM(Activity activity) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
    }

    /**
     * 分享商品：标题、简介和链接交给系统的分享面板
     */
    public void share(Activity activity, ShareEntity entity) {
        ShareEntity.ObjectBean bean = entity.getObject();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        // EXTRA_TEXT carries the title, content and URL joined by newlines; the subject is also
        // set on its own for targets that use it.
        intent.putExtra(Intent.EXTRA_TEXT, bean.getTitle() + "\n" + bean.getContent() + "\n" + bean.getUrl());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}

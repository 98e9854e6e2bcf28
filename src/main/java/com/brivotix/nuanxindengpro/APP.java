/*
 * Sets up the app's third-party SDKs in each process at startup: crash reporting, JPush, Umeng
 * sharing, then the NetEase IM client. Saved IM credentials are handed to NIMClient so a stored
 * account can log in automatically. Only the main process also builds the chat UI kit, registers
 * session message handlers and starts the audio/video call kit. The call kit looks up user and
 * team names through the UI kit helpers.
 */
package com.brivotix.nuanxindengpro;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.brivotix.nuanxindengpro.im.DemoCache;
import com.brivotix.nuanxindengpro.im.LogHelper;
import com.brivotix.nuanxindengpro.im.NimSDKOptionConfig;
import com.brivotix.nuanxindengpro.im.SessionHelper;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.Constant;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class APP extends Application {
    static APP Instance;
    static Context context;

    /**
     * Returns null until onCreate has run.
     */
    public static APP getInstance() {
        return Instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any SDK init, so code those SDKs call back into can already reach the
        // instance.
        Instance = this;
        //初始化Bugly
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //初始化JpushSDK
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Utils.cleanPushIdList();

        initUM();

        // Must come before getLoginInfo, which writes the saved account into DemoCache.
        DemoCache.setContext(this);
        //初始化网易云信
        NIMClient.init(this, getLoginInfo(), null);
        // onCreate runs again in each process the app starts, while NIMClient.init above runs in
        // all of them; UI and call setup is limited to the main process.
        if (NIMUtil.isMainProcess(this)) {
            // 初始化UIKit模块
            NimUIKit.init(this, buildUIKitOptions());
            // 注册会话框自定义消息、自定义消息附件解析器
            SessionHelper.init();
            // 初始化音视频模块
            initAVChatKit();
        }
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    private void initUM() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        // 微信
        PlatformConfig.setWeixin(Constant.WX_APP_ID, "YOUR_WEIXIN_APP_SECRET");
        // QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // 新浪微博
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                "http://sns.whalecloud.com/sina2/callback");
    }

    // 如果返回值为 null，则全部使用默认参数。
    private LoginInfo getLoginInfo() {
        // Both values come from preferences and default to an empty string when never saved.
        String VISITOR_NAME = (String) SPUtils.getParam("IM_ACCOUNT", "");
        String VISITOR_PWD = (String) SPUtils.getParam("IM_TOKEN", "");
        // Both the account and the token must be non-empty; if either is missing, null is returned
        // and no automatic login is attempted.
        if (!TextUtils.isEmpty(VISITOR_NAME) && !TextUtils.isEmpty(VISITOR_PWD)) {
            // Only the cached copy is lowercased; for account "Alice", DemoCache holds "alice"
            // while LoginInfo keeps "Alice".
            DemoCache.setAccount(VISITOR_NAME.toLowerCase());
            return new LoginInfo(VISITOR_NAME, VISITOR_PWD);
        } else {
            return null;
        }
    }

    private void initAVChatKit() {
        // 配置音视频信息
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };
        // Options are filled in before AVChatKit.init reads them.
        avChatOptions.entranceActivity = MainActivity.class;
        avChatOptions.notificationIconRes = R.mipmap.logo;
        AVChatKit.init(avChatOptions);

        // 初始化日志系统
        LogHelper.init();

        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }
}

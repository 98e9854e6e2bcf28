/*
 * Runs the login screen: it pre-fills the phone and password saved by earlier logins, requires the
 * agreement box, and sends either a phone/password login or a social login through mApi. The
 * social buttons ask the UMeng SDK for the platform profile, and authListener posts the returned
 * uid with a numeric platform type. Replies arrive in onNext, keyed by type. On success the
 * session goes into SPUtils and MainActivity opens. A social account whose isBindPhone is "0" is
 * handed to BindingPhoneActivity instead.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.entity.LoginInfoEntity;
import com.brivotix.nuanxindengpro.ui.account.entity.OtherLoginEntity;
import com.brivotix.nuanxindengpro.ui.mine.setting.ForgetThePasswordActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.HelpArticleDetailActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.ShareUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.Log;

/********************
 * 类用途: 登录页面
 ******************/
@EActivity(R.layout.activity_login)
public class LoginActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_weixin)
    ImageView bt_weixin;
    @ViewById(R.id.bt_qq)
    ImageView bt_qq;
    @ViewById(R.id.bt_weibo)
    ImageView bt_weibo;
    @ViewById(R.id.ed_username)
    XEditText ed_username;
    @ViewById(R.id.ed_userpw)
    XEditText ed_userpw;
    @ViewById(R.id.bt_see)
    ImageView bt_see;
    @ViewById(R.id.act_login_register)
    TextView act_login_register;
    @ViewById(R.id.bt_forget_password)
    TextView bt_forget_password;
    @ViewById(R.id.login_btn)
    Button login_btn;
    @ViewById(R.id.bt_check)
    CheckBox bt_check;
    @ViewById(R.id.bt_lock_agreement)
    LinearLayout bt_lock_agreement;

    /**
     * Read from the "backState" intent extra in init, defaulting to 0 when the extra is absent.
     */
    private int backState = 0;
    /**
     * Platform code sent as the social login "type": 1 for WEIXIN, 2 for QQ, 3 for SINA, and -1
     * before any social button is pressed. It is set before getPlatformInfo so that authListener
     * and the bind-phone hand-off read the matching value.
     */
    private int oterLoginType = -1;

    @AfterViews
    void init() {
        // These are written by loginSucceed here or by OtherSetPasswordActivity; the "" default
        // leaves the fields empty on a first launch.
        String account = (String) SPUtils.getParam("USER_ACCOUNT", "");
        String password = (String) SPUtils.getParam("USER_PW", "");

        ed_username.setText(account);
        ed_userpw.setText(password);

        // Starting checked means the isChecked guard on every login button passes unless the user
        // unticks the box.
        bt_check.setChecked(true);

        backState = getIntent().getIntExtra("backState",0);
    }

    /**
     * CLEAR_TOP brings an existing MainActivity in the task forward and removes the activities
     * above it.
     */
    private void goHomePage() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then System.exit ends the whole process, so back
        // from this screen does not return to earlier screens.
        super.onBackPressed();
        System.exit(0);
    }

    @Click(R.id.bt_back)
    void bt_back() {
        System.exit(0);
    }

    @Click(R.id.act_login_register)
    void act_login_register() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity_.class);
        startActivity(intent);
    }

    @Click(R.id.bt_forget_password)
    void bt_forget_password() {
        //忘记密码
        Intent intent = new Intent();
        intent.setClass(this, ForgetThePasswordActivity_.class);
        startActivity(intent);
    }

    @Click(R.id.login_btn)
    void login_btn() {
        //登录
        if (!bt_check.isChecked()) {
            Toast.makeText(this, "请阅读并同意用户协议 !", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only emptiness is checked on the phone field, so any non-empty text is sent.
        if (ed_username.length() == 0) {
            Toast.makeText(this, "请输入正确的手机号 !", Toast.LENGTH_SHORT).show();
            return;
        }

        // Passwords under six characters stop here with the 6-16 hint; for example "abc12", with
        // five characters, is rejected.
        if (ed_userpw.length() < 6) {
            Toast.makeText(this, "请输入6-16位密码，可使用英文，数字，符号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The raw, untrimmed text is sent; the "login" branch of onNext handles a reply of that
        // type.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", ed_username.getText().toString());
        map.put("password", ed_userpw.getText().toString());
        mApi.login(map);


    }

    @Click(R.id.bt_weixin)
    void bt_weixin() {
        //微信登录

        if (!bt_check.isChecked()) {
            Toast.makeText(this, "请阅读并同意用户协议 !", Toast.LENGTH_SHORT).show();
            return;
        }

        // ShareUtils().resetUM runs before each platform request. getPlatformInfo then starts the
        // SDK authorization, whose result reaches authListener through onActivityResult.
        new ShareUtils().resetUM(this);
        oterLoginType = 1;
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Click(R.id.bt_qq)
    void bt_qq() {
        //qq登录

        if (!bt_check.isChecked()) {
            Toast.makeText(this, "请阅读并同意用户协议 !", Toast.LENGTH_SHORT).show();
            return;
        }

        new ShareUtils().resetUM(this);
        oterLoginType = 2;
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }

    @Click(R.id.bt_weibo)
    void bt_weibo() {
        //微博登录

        if (!bt_check.isChecked()) {
            Toast.makeText(this, "请阅读并同意用户协议 !", Toast.LENGTH_SHORT).show();
            return;
        }

        new ShareUtils().resetUM(this);
        oterLoginType = 3;
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
    }

    private Map<String, String> otherLoginInfo = new HashMap<>();
    /**
     * Only onComplete acts on the result; onStart is empty, and errors and cancels are just
     * logged, leaving the screen unchanged.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("Rx", "成功了");
            // The whole profile map is kept so onNext can pass it to BindingPhoneActivity if the
            // account has no phone bound.
            otherLoginInfo = map;
            otherLogin(map.get("uid"), oterLoginType);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.e("Rx", "失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("Rx", "取消了");
        }
    };

    /**
     * Both agreement links open HelpArticleDetailActivity, differing only in the "id" extra (2
     * here, 5 below).
     */
    @Click(R.id.bt_agreement_1)
    void bt_agreement_1() {
        Intent intent = new Intent();
        intent.setClass(this, HelpArticleDetailActivity.class);
        intent.putExtra("id", 2);
        startActivity(intent);

    }

    @Click(R.id.bt_agreement_2)
    void bt_agreement_2() {
        Intent intent = new Intent();
        intent.setClass(this, HelpArticleDetailActivity.class);
        intent.putExtra("id", 5);
        startActivity(intent);
    }


    @Override
    public void onNext(String info, String type) {
        // A reply whose code is not 1 shows its "message" as a toast. A body lacking "code" or
        // "message" throws JSONException, which is printed and otherwise ignored.
        try {
            JSONObject obj = new JSONObject(info);
            int code = obj.getInt("code");

            if (code == 1) {
                if (type.equals("login")) {//登录

                    loginSucceed(info);
                }

                if (type.equals("socialLogin")) {
                    OtherLoginEntity otherLoginEntity = JSON.parseObject(info, OtherLoginEntity.class);
                    // A value of "0" routes to BindingPhoneActivity with the SDK profile map, the
                    // raw reply and the platform type, and this screen stays open; any other value
                    // logs in directly.
                    String weixinId = otherLoginEntity.getObject().getIsBindPhone();
                    if (weixinId.equals("0")) {
                        Intent intent = new Intent(this, BindingPhoneActivity.class);

                        Bundle bundle = new Bundle();//传递的信息
                        bundle.putSerializable("otherLoginInfo", (Serializable) otherLoginInfo);
                        bundle.putString("loginInfo", info);
                        bundle.putInt("oterLoginType", oterLoginType);

                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {//登录成功
                        loginSucceed(info);
                        finish();
                    }
                }

            } else {
                String msg = obj.getString("message");
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies session fields from the reply into SPUtils. A JsonSyntaxException skips the remaining
     * writes but not the toast and navigation below.
     */
    private void loginSucceed(String info) {
        try {
            LoginInfoEntity loginInfoEntity = new Gson().fromJson(info, LoginInfoEntity.class);
            SPUtils.setParam("AUTHENTICATION", loginInfoEntity.getObject().getAuthentication());
            SPUtils.setParam("USER_ACCOUNT", loginInfoEntity.getObject().getAccount());
            // The stored password comes from the trimmed field text, not from the reply, so init
            // can pre-fill it next time; after a social login it is whatever the field holds.
            SPUtils.setParam("USER_PW", ed_userpw.getText().toString().trim());
            SPUtils.setParam("NickName", loginInfoEntity.getObject().getNickName());
            // The full raw reply is stored alongside the individual fields picked out above.
            SPUtils.setParam("LOGIN_INFO", info);
            SPUtils.setParam("PERSONID", loginInfoEntity.getObject().getId());

            SPUtils.setParam("IM_ACCOUNT", loginInfoEntity.getObject().getIm());
            SPUtils.setParam("IM_TOKEN", loginInfoEntity.getObject().getToken());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "登录成功 !", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(this, MainActivity.class);
        // Finishing every activity tracked by ActivityCollectorUtil before starting MainActivity
        // leaves it as the remaining screen; the finish() call below also closes this activity.
        ActivityCollectorUtil.finishAllActivity();
        startActivity(intent);
        finish();

    }

    /**
     * 第三方登录
     */
    private void otherLogin(String openId, int openIdType) {
        // "openid" carries the SDK uid and "type" the platform code; for example, a QQ login posts
        // type "2".
        HashMap<String, String> map = new HashMap<>();
        map.put("openid", openId);
        map.put("type", String.valueOf(openIdType));
        mApi.socialLogin(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI relies on this forwarding to complete the authorization started by
        // getPlatformInfo and to call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Tests WeChat and QQ sign-in, with the social account faked through system properties. An unbound
 * social account leads to a phone-binding screen. An unregistered phone then goes on to set a
 * password, and the new user gets the social nickname and gender. A registered phone logs in as
 * soon as its code checks out, and the binding is recorded. The properties are cleared after each
 * test so that one sign-in cannot leak into the next.
 */
package com.brivotix.nuanxindengpro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.BindingPhoneActivity;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.account.OtherSetPasswordActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SocialLoginTest extends AccountTest {
    private static final String NEW_PHONE = "13900000010";

    /**
     * Sets the uid, name, empty icon and gender of the faked social account; every sign-in here
     * uses 女, which the server stores as sex 1.
     */
    private static void signedIn(String uid, String name) {
        System.setProperty("social.uid", uid);
        System.setProperty("social.name", name);
        System.setProperty("social.icon", "");
        System.setProperty("social.gender", "女");
    }

    /**
     * JUnit runs this after each test, even a failed one.
     */
    @After
    public void signOut() {
        for (String key : new String[]{"social.uid", "social.name", "social.icon", "social.gender"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Clicks the given social button on a fresh login screen and returns the binding screen, which
     * is started asynchronously and so is waited for.
     */
    private static BindingPhoneActivity bindPage(int button) throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(login, button);
        waitFor(() -> opened(login));
        return next(login);
    }

    @Test
    public void weChatSignInBindsPhoneSetsPasswordThenLogsIn() throws Exception {
        signedIn("wx-1001", "微信医生");
        BindingPhoneActivity bind = bindPage(R.id.bt_weixin);
        type(bind, R.id.ed_phone, NEW_PHONE);
        // Binding has its own sent-code toast, which differs from registration's.
        assertEquals("验证码已发送", toastAfter(bind, R.id.act_register_send_sms_code_tv));
        type(bind, R.id.ed_verification, sms(NEW_PHONE));
        click(bind, R.id.bt_confirm);
        waitFor(() -> opened(bind));
        OtherSetPasswordActivity password = next(bind);
        type(password, R.id.setpwd_pwd, "abc12345");
        type(password, R.id.setpwd_repwd, "abc12345");
        click(password, R.id.register_btn);
        // Setting the password ends on the login screen, not in a logged-in state.
        waitFor(() -> opened(password));
        assertEquals(LoginActivity_.class.getName(), started(password).getComponent().getClassName());
        JSONObject user = user(NEW_PHONE);
        assertEquals("abc12345", user.getString("password"));
        // The new user takes the social name as its nickname and 女 as sex 1.
        assertEquals("微信医生", user.getString("nickName"));
        assertEquals(1, user.getIntValue("sex"));
        assertEquals(NEW_PHONE, SPUtils.getParam("USER_ACCOUNT", ""));

        // With the uid now bound, a second WeChat sign-in logs in directly, with no binding
        // screen.
        LoginActivity_ again = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertEquals("登录成功 !", toastAfter(again, R.id.bt_weixin));
        assertEquals(user.getString("authentication"), SPUtils.getAuthentication());
    }

    @Test
    public void qqBindsRegisteredPhoneAndLogsInAtOnceAfterCodeChecks() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(login, R.id.bt_qq);
        // With no social properties set, the QQ button opens no screen.
        assertFalse(opened(login));
        signedIn("qq-2002", "QQ医生");
        BindingPhoneActivity bind = bindPage(R.id.bt_qq);
        type(bind, R.id.ed_phone, PHONE);
        // Confirming before any code is typed fails the format check.
        assertEquals("请输入正确的验证码", toastAfter(bind, R.id.bt_confirm));
        assertEquals("验证码已发送", toastAfter(bind, R.id.act_register_send_sms_code_tv));
        String code = sms(PHONE);
        type(bind, R.id.ed_verification, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(bind, R.id.bt_confirm));
        type(bind, R.id.ed_verification, code);
        assertEquals("登录成功 !", toastAfter(bind, R.id.bt_confirm));
        assertEquals(user(PHONE).getString("authentication"), SPUtils.getAuthentication());
        // The QQ uid is bound to the existing user id 1, and that user's password is left
        // unchanged.
        assertEquals("1", server.store().find("socialBinds", "openid", "qq-2002").getString("userId"));
        assertEquals(PASSWORD, user(PHONE).getString("password"));
    }
}

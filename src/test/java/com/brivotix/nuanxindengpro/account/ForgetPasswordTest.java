/*
 * Covers resetting the login password by SMS. The phone gets a code; the code read from the
 * server's store opens the new-password screen, and finishing returns to login with the server's
 * password changed. The refusal paths check each message and that the stored password stays as it
 * was.
 */
package com.brivotix.nuanxindengpro.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.FindPasswordActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.ForgetThePasswordActivity_;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPasswordTest extends AccountTest {
    @Test
    public void resetsLoginPasswordBySmsCode() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(login, R.id.bt_forget_password);
        ForgetThePasswordActivity_ forget = next(login);
        type(forget, R.id.ed_username, PHONE);
        assertEquals("验证码发送成功", toastAfter(forget, R.id.bt_sendcode));
        type(forget, R.id.ed_code, sms(PHONE));
        click(forget, R.id.bt_next_step);
        waitFor(() -> opened(forget));
        FindPasswordActivity_ find = next(forget);
        type(find, R.id.ed_password, "new123456");
        type(find, R.id.ed_userpw, "new123456");
        click(find, R.id.bt_accomplish);
        // Finishing must start the login screen, which the next check reads from the started
        // intent.
        waitFor(() -> opened(find));
        assertEquals(LoginActivity_.class.getName(), started(find).getComponent().getClassName());
        assertEquals("new123456", user(PHONE).getString("password"));
        // The default ? proves the saved password was written as an empty string rather than left
        // unset.
        assertEquals("", SPUtils.getParam("USER_PW", "?"));
    }

    @Test
    public void refusesUnknownPhoneWrongCodeAndUnequalPasswords() {
        ForgetThePasswordActivity_ forget = Robolectric.buildActivity(ForgetThePasswordActivity_.class).setup().get();
        // A phone with no account is refused before any code is sent.
        type(forget, R.id.ed_username, "13900000000");
        assertEquals("该手机号未注册", toastAfter(forget, R.id.bt_sendcode));
        type(forget, R.id.ed_username, PHONE);
        assertEquals("请输入正确的验证码", toastAfter(forget, R.id.bt_next_step));
        assertEquals("验证码发送成功", toastAfter(forget, R.id.bt_sendcode));
        // Chosen to differ from whatever code the server sent.
        String wrong = sms(PHONE).equals("000000") ? "111111" : "000000";
        type(forget, R.id.ed_code, wrong);
        assertEquals("验证码错误", toastAfter(forget, R.id.bt_next_step));

        // Built directly with the wrong code as extras, so the form's own checks pass and the
        // server refuses the code at the last step.
        FindPasswordActivity_ find = Robolectric.buildActivity(FindPasswordActivity_.class,
                new Intent().putExtra("phone", PHONE).putExtra("registerCode", wrong)).setup().get();
        assertEquals("请输入密码", toastAfter(find, R.id.bt_accomplish));
        type(find, R.id.ed_password, "new123456");
        type(find, R.id.ed_userpw, "new123465");
        assertEquals("两次密码输入不一致", toastAfter(find, R.id.bt_accomplish));
        type(find, R.id.ed_userpw, "new123456");
        assertEquals("验证码错误", toastAfter(find, R.id.bt_accomplish));
        assertEquals(PASSWORD, user(PHONE).getString("password"));
    }
}

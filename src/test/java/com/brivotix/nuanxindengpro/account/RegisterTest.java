/*
 * Covers phone registration: sending an SMS code, checking it, agreeing to the terms and setting a
 * password on the next screen. The first test goes the whole way and expects a new user on the
 * server, the account remembered locally and a return to login. The second test hits each refusal
 * in turn and proves that no user is created. sms reads the code the server generated, so no code
 * is guessed.
 */
package com.brivotix.nuanxindengpro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.account.RegisterActivity_;
import com.brivotix.nuanxindengpro.ui.account.SetLoginPasswordActivity_;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AccountTest {
    /**
     * A phone with no user record, so registering it can succeed; the second test asserts it is
     * still absent at the end.
     */
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void registersWithSmsCodeAndPassword() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(login, R.id.act_login_register);
        RegisterActivity_ register = next(login);
        type(register, R.id.ed_phone, NEW_PHONE);
        assertEquals("验证码发送成功", toastAfter(register, R.id.act_register_send_sms_code_tv));
        type(register, R.id.ed_verification, sms(NEW_PHONE));
        // The agreement box starts unchecked on this screen, and performClick ticks it.
        register.findViewById(R.id.bt_check).performClick();
        click(register, R.id.register_next_btn);
        // The password screen is started asynchronously, so the test waits for a started activity
        // before taking it.
        waitFor(() -> opened(register));
        SetLoginPasswordActivity_ password = next(register);
        type(password, R.id.setpwd_pwd, "abc12345");
        type(password, R.id.setpwd_repwd, "abc12345");
        assertEquals("注册成功 !", toastAfter(password, R.id.register_btn));
        // The server keeps the password as it was typed, so the record can be compared directly.
        assertEquals("abc12345", user(NEW_PHONE).getString("password"));
        assertEquals(NEW_PHONE, SPUtils.getParam("USER_ACCOUNT", ""));
        // Registering returns to the login screen instead of logging in.
        assertEquals(LoginActivity_.class.getName(), started(password).getComponent().getClassName());
    }

    @Test
    public void refusesRegisteredPhoneWrongCodeAndUnequalPasswords() {
        RegisterActivity_ register = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        type(register, R.id.ed_phone, PHONE);
        // A registered phone is refused, and no smsCodes row is made for it.
        assertEquals("该手机号已注册", toastAfter(register, R.id.act_register_send_sms_code_tv));
        assertNull(server.store().find("smsCodes", "phone", PHONE));
        type(register, R.id.ed_phone, NEW_PHONE);
        assertEquals("验证码发送成功", toastAfter(register, R.id.act_register_send_sms_code_tv));
        // Chooses a code certain to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        String wrong = sms(NEW_PHONE).equals("000000") ? "111111" : "000000";
        type(register, R.id.ed_verification, wrong);
        // With the agreement unchecked, that refusal comes before the wrong code is reported.
        assertEquals("请阅读并同意用户协议 !", toastAfter(register, R.id.register_next_btn));
        register.findViewById(R.id.bt_check).performClick();
        assertEquals("验证码错误", toastAfter(register, R.id.register_next_btn));
        // Three digits fail the format check and give a different message from a wrong code.
        type(register, R.id.ed_verification, "123");
        assertEquals("请输入正确的验证码", toastAfter(register, R.id.register_next_btn));
        // None of these refusals started another screen.
        assertNull(started(register));

        // The password screen is built directly with the phone and the wrong code as extras, to
        // show the code is checked again when the password is submitted.
        SetLoginPasswordActivity_ password = Robolectric.buildActivity(SetLoginPasswordActivity_.class,
                new Intent().putExtra("phone", NEW_PHONE).putExtra("verification", wrong)).setup().get();
        type(password, R.id.setpwd_pwd, "abc12345");
        type(password, R.id.setpwd_repwd, "abc12346");
        // Unequal passwords are refused first; once they match, the wrong code from the extras is
        // rejected and no user is made.
        assertEquals("两次输入密码不一致 !", toastAfter(password, R.id.register_btn));
        type(password, R.id.setpwd_repwd, "abc12345");
        assertEquals("验证码错误", toastAfter(password, R.id.register_btn));
        assertNull(user(NEW_PHONE));
    }
}

/*
 * Drives the login screen under Robolectric and checks the results against the test server's user
 * record and the shared preferences. One test follows a good phone-and-password login through to
 * the launcher screen. The other walks the refusals in the order the screen shows them (agreement
 * box, phone, password length, wrong password, unknown phone) and confirms that no token is
 * stored.
 */
package com.brivotix.nuanxindengpro.account;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AccountTest {
    @Test
    public void logsInWithPhoneAndPassword() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.ed_username, PHONE);
        type(login, R.id.ed_userpw, PASSWORD);
        assertEquals("登录成功 !", toastAfter(login, R.id.login_btn));
        // The stored token must equal the one the server's user record holds, so the login kept
        // the server's answer.
        assertEquals(user(PHONE).getString("authentication"), SPUtils.getAuthentication());
        assertEquals(PHONE, SPUtils.getParam("USER_ACCOUNT", ""));
        // started(login) is the intent the screen fired; a good login opens MainActivity.
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void checksAgreementPhonePasswordAndAccount() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.ed_username, PHONE);
        type(login, R.id.ed_userpw, PASSWORD);
        ((CheckBox) login.findViewById(R.id.bt_check)).setChecked(false);
        assertEquals("请阅读并同意用户协议 !", toastAfter(login, R.id.login_btn));
        ((CheckBox) login.findViewById(R.id.bt_check)).setChecked(true);
        type(login, R.id.ed_username, "");
        assertEquals("请输入正确的手机号 !", toastAfter(login, R.id.login_btn));
        type(login, R.id.ed_username, PHONE);
        // Five characters is one below the 6-16 range that the message names.
        type(login, R.id.ed_userpw, "12345");
        assertEquals("请输入6-16位密码，可使用英文，数字，符号", toastAfter(login, R.id.login_btn));
        // Six characters passes the length check, so the server's wrong-password answer comes
        // back.
        type(login, R.id.ed_userpw, "654321");
        assertEquals("密码错误", toastAfter(login, R.id.login_btn));
        // A phone with no user record gets the unregistered answer.
        type(login, R.id.ed_username, "13900000000");
        assertEquals("该手机号未注册", toastAfter(login, R.id.login_btn));
        // After only failed attempts, the stored token is still empty.
        assertEquals("", SPUtils.getAuthentication());
    }
}

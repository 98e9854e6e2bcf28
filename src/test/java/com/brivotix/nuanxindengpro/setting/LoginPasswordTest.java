/*
 * Tests the two-step change of the login password. The verify screen checks the old password, the
 * set screen needs two equal new entries, and the result is checked in the user's stored row and
 * by logging in through logIn. The second test changes the stored password between the two steps
 * to show that the final save checks it again.
 */
package com.brivotix.nuanxindengpro.setting;

import static org.junit.Assert.assertEquals;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.setting.SetPasswordActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.VerifyPasswordActivity_;

import org.junit.Test;

/** Changing the login password after verifying the old one. */
public class LoginPasswordTest extends SettingTest {

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        VerifyPasswordActivity_ verify = open(personalData(), R.id.bt_password);
        type(verify, R.id.ed_password, PASSWORD);
        SetPasswordActivity_ set = open(verify, R.id.bt_next);
        type(set, R.id.ed_password, "abc_2024");
        type(set, R.id.ed_password2, "abc_2024");
        click(set, R.id.bt_finish);
        waitFor(set::isFinishing);
        assertEquals("登录密码修改成功", toast());
        // The stored password is exactly the typed value.
        assertEquals("abc_2024", user().getString("password"));

        // logIn returns the login screen's toast, so the old password's refusal and the new one's
        // success can be compared as text.
        assertEquals("密码错误", logIn(PHONE, PASSWORD));
        assertEquals("登录成功 !", logIn(PHONE, "abc_2024"));
    }

    @Test
    public void refusesAWrongOldPasswordAndUnequalNewOnes() {
        VerifyPasswordActivity_ verify = open(personalData(), R.id.bt_password);
        // "654321" is not the user's password, so the next step stays closed.
        type(verify, R.id.ed_password, "654321");
        click(verify, R.id.bt_next);
        assertEquals("密码输入错误", toast());

        type(verify, R.id.ed_password, PASSWORD);
        SetPasswordActivity_ set = open(verify, R.id.bt_next);
        type(set, R.id.ed_password, "abc_2024");
        type(set, R.id.ed_password2, "abc_2025");
        click(set, R.id.bt_finish);
        assertEquals("两次输入密码不一致", toast());

        // The stored password is changed after the verify step passed. The save is then refused
        // with 原密码错误, and the stored value stays as it was, so the save checks the old password on
        // the server again.
        user().put("password", "changed_elsewhere");
        type(set, R.id.ed_password2, "abc_2024");
        click(set, R.id.bt_finish);
        waitFor(() -> "原密码错误".equals(toast()));
        assertEquals("changed_elsewhere", user().getString("password"));
    }
}

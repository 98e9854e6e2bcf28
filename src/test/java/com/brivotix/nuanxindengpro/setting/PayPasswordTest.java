/*
 * Tests the pay password: setting it through a six-digit dialog, changing it after checking the
 * old one, resetting it with an SMS code, and the refused cases. Every flow starts on the payment
 * security screen, reached from settings through account security. typeInDialog writes into the
 * most recently shown dialog, so the first call gives the password and the second call the
 * confirmation. Results are checked in the user's stored payPwd, and SMS codes are read from the
 * server's smsCodes table.
 */
package com.brivotix.nuanxindengpro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.setting.ChangePaymentPassword2Activity;
import com.brivotix.nuanxindengpro.ui.mine.setting.ChangePaymentPasswordActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.ForgetPayPwActivity_1;
import com.brivotix.nuanxindengpro.ui.mine.setting.ForgetPayPwActivity_2;
import com.brivotix.nuanxindengpro.ui.mine.setting.PaymentSecurityActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.SetPayPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The pay password: set it, change it with the old one, reset it by SMS code. */
public class PayPasswordTest extends SettingTest {

    /**
     * The payment security screen is opened through account security, the path a user takes from
     * settings.
     */
    private static PaymentSecurityActivity paymentSecurity() {
        return open(open(settings(), R.id.bt_account_security), R.id.bt_security_layout);
    }

    /** Types the six digits into the password dialog shown last. */
    private static void typeInDialog(String digits) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ed_pwd)).setText(digits);
    }

    @Test
    public void setsThePayPasswordThenChangesIt() {
        PaymentSecurityActivity security = paymentSecurity();
        SetPayPasswordActivity set = open(security, R.id.bt_set_pay_pw);
        // The first entry is the password and the second is its confirmation. When the two are
        // equal, the set screen finishes.
        typeInDialog("135790");
        typeInDialog("135790");
        waitFor(set::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertEquals("135790", user().getString("payPwd"));

        ChangePaymentPasswordActivity check = open(security, R.id.bt_change_pay_pw);
        type(check, R.id.ed_password, "135790");
        // When the old password passes, the check screen finishes and starts the screen for the
        // new password.
        click(check, R.id.bt_next);
        waitFor(check::isFinishing);
        ChangePaymentPassword2Activity change = next(check);
        type(change, R.id.ed_password, "246800");
        type(change, R.id.ed_password2, "246800");
        click(change, R.id.bt_finish);
        waitFor(change::isFinishing);
        assertEquals("246800", user().getString("payPwd"));
    }

    @Test
    public void resetsThePayPasswordBySmsCode() {
        // The test seeds a pay password so that the reset has one to replace.
        user().put("payPwd", "135790");
        ForgetPayPwActivity_1 verify = open(paymentSecurity(), R.id.bt_forget_pay_pw);
        type(verify, R.id.ed_phone, PHONE);
        click(verify, R.id.tv_get_verification);
        waitFor(() -> "验证码发送成功".equals(toast()));
        // The code is read from the smsCodes row that the send request stored for this phone.
        type(verify, R.id.ed_verification, server.store().find("smsCodes", "phone", PHONE).getString("code"));
        click(verify, R.id.bt_next);
        waitFor(verify::isFinishing);
        ForgetPayPwActivity_2 reset = next(verify);
        type(reset, R.id.ed_password, "975310");
        type(reset, R.id.ed_password2, "975310");
        click(reset, R.id.bt_finish);
        waitFor(reset::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("975310", user().getString("payPwd"));
    }

    @Test
    public void refusesUnequalEntriesAWrongOldPasswordASecondSetAndAWrongCode() {
        PaymentSecurityActivity security = paymentSecurity();
        SetPayPasswordActivity set = open(security, R.id.bt_set_pay_pw);
        typeInDialog("135790");
        typeInDialog("135791");
        // With unequal entries nothing is saved, and payPwd keeps its seeded value.
        assertEquals("两次密码输入不一致", toast());
        assertEquals("", user().getString("payPwd"));

        // The test sets a pay password directly so that both the change check and a second set
        // meet an existing one.
        user().put("payPwd", "135790");
        ChangePaymentPasswordActivity check = open(security, R.id.bt_change_pay_pw);
        type(check, R.id.ed_password, "000000");
        click(check, R.id.bt_next);
        waitFor(() -> "支付密码错误".equals(dialogText(R.id.tv_context)));

        // The set screen from the start of the test is still open. Its button reopens the dialog,
        // and the save is refused because a pay password now exists.
        click(set, R.id.bt_set);
        typeInDialog("111111");
        typeInDialog("111111");
        waitFor(() -> "已设置支付密码,请使用修改支付密码".equals(toast()));

        ForgetPayPwActivity_1 verify = open(security, R.id.bt_forget_pay_pw);
        type(verify, R.id.ed_phone, PHONE);
        click(verify, R.id.tv_get_verification);
        waitFor(() -> "验证码发送成功".equals(toast()));
        // With a wrong code the screen stays open, and the stored pay password is unchanged.
        type(verify, R.id.ed_verification, "wrong");
        click(verify, R.id.bt_next);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(verify.isFinishing());
        assertEquals("135790", user().getString("payPwd"));
    }
}

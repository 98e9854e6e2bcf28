/*
 * Tests changing the account's phone number in two SMS-checked steps. The first screen opened from
 * the profile confirms the current phone with its code, and the screen it starts takes the new
 * phone and its code. On success that screen starts the binding success screen and changes the
 * user's account, and logIn then shows which number still logs in. sentCode waits for and reads
 * the code that the server stored for a phone.
 */
package com.brivotix.nuanxindengpro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.setting.BindingSuccessActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.ChangePhoneNumber2Activity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.ChangePhoneNumberActivity_;

import org.junit.Test;

/** Changing the phone number, the old one and then the new one confirmed by SMS codes. */
public class PhoneTest extends SettingTest {
    private static final String NEW_PHONE = "13900000002";

    /**
     * Waits for the smsCodes row, because sending can finish after the click returns.
     */
    private static String sentCode(String phone) {
        waitFor(() -> server.store().find("smsCodes", "phone", phone) != null);
        return server.store().find("smsCodes", "phone", phone).getString("code");
    }

    /** The old phone's step, passed with its code. */
    private static ChangePhoneNumberActivity_ newPhoneStep() {
        ChangePhoneNumber2Activity_ old = open(personalData(), R.id.bt_phone);
        type(old, R.id.ed_phone, PHONE);
        click(old, R.id.bt_sendcode);
        type(old, R.id.ed_code, sentCode(PHONE));
        click(old, R.id.bt_next);
        waitFor(old::isFinishing);
        return next(old);
    }

    @Test
    public void changesThePhoneThatLogsIn() {
        ChangePhoneNumberActivity_ step = newPhoneStep();
        type(step, R.id.ed_phone, NEW_PHONE);
        click(step, R.id.bt_sendcode);
        type(step, R.id.ed_code, sentCode(NEW_PHONE));
        click(step, R.id.bt_finish);
        waitFor(step::isFinishing);
        // The new-phone step must have started the binding success screen before it finished.
        assertEquals(BindingSuccessActivity_.class.getName(), started(step).getComponent().getClassName());
        assertEquals(NEW_PHONE, user().getString("account"));

        // After the change, the old number is no longer registered and the new one logs in with
        // the same password.
        assertEquals("该手机号未注册", logIn(PHONE, PASSWORD));
        assertEquals("登录成功 !", logIn(NEW_PHONE, PASSWORD));
    }

    @Test
    public void refusesAnEmptyOrWrongCode() {
        ChangePhoneNumberActivity_ step = newPhoneStep();
        type(step, R.id.ed_phone, NEW_PHONE);
        // With no code typed, the step refuses before any request is sent.
        click(step, R.id.bt_finish);
        assertEquals("请输入正确的验证码", toast());

        click(step, R.id.bt_sendcode);
        // Picks a code that surely differs from the one sent: 111111 when the sent code is 000000,
        // and 000000 otherwise.
        type(step, R.id.ed_code, sentCode(NEW_PHONE).equals("000000") ? "111111" : "000000");
        click(step, R.id.bt_finish);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(step.isFinishing());
        // A refused code leaves the stored account on the old phone.
        assertEquals(PHONE, user().getString("account"));
    }
}

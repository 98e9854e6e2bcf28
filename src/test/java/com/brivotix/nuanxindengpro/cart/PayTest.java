/*
 * Tests the pay screen for seeded order 101 with each way to pay: the wallet with a pay password,
 * WeChat and Alipay. It also tests the dialog shown when the order's price differs from the amount
 * passed in. Without the payment apps, WeChat and Alipay end on the failure screen and the order
 * keeps state 1. A WeChat answer is then injected through the SDK's message channel to check where
 * WXPayEntryActivity routes it. payScreen can be called twice in one test, because it logs in only
 * when the user has no token.
 */
package com.brivotix.nuanxindengpro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.OrderDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.SetPayPasswordActivity;
import com.brivotix.nuanxindengpro.ui.pay.PayFailureActivity;
import com.brivotix.nuanxindengpro.ui.pay.ShoppCarPayActivity;
import com.brivotix.nuanxindengpro.ui.pay.ShoppCarPayResultActivity;
import com.brivotix.nuanxindengpro.utils.Constant;
import com.brivotix.nuanxindengpro.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PayTest extends CartSteps {

    @Test
    public void theWalletPaysOnlyWithTheRightPayPassword() {
        // A pay password is seeded on user 1 before the screen loads.
        user().put("payPwd", "147258");
        ShoppCarPayActivity pay = payScreen();
        assertEquals("(钱包余额¥500.0)", text(pay, R.id.tv_balance));
        click(pay, R.id.bt_confirm);
        typePassword("111111");
        // A wrong password gets a retry dialog; the balance and the order state stay unchanged.
        assertEquals("密码错误,请重新输入", dialogText(R.id.content));
        dialog().findViewById(R.id.ok).performClick();
        assertEquals(500.0, user().getDoubleValue("balance"), 0);
        assertEquals(1, order().getIntValue("state"));

        click(pay, R.id.bt_confirm);
        typePassword("147258");
        Intent result = awaitStarted(ShoppCarPayResultActivity.class);
        // The right password debits the order: the balance goes from 500.0 to 450.1, down by 49.9,
        // and the order moves to state 2.
        assertEquals(450.1, user().getDoubleValue("balance"), 0.001);
        assertEquals(2, order().getIntValue("state"));
        ShoppCarPayResultActivity done = Robolectric.buildActivity(ShoppCarPayResultActivity.class, result).setup().get();
        click(done, R.id.bt_look_order);
        // The result screen opens order 101's details with the id as an int extra.
        assertEquals(101, awaitStarted(OrderDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void weChatPayEndsUnpaidWithoutWeChatAndItsAnswerIsHandled() {
        ShoppCarPayActivity pay = payScreen();
        click(pay, R.id.check_wechat);
        click(pay, R.id.bt_confirm);
        // The attempt ends on the failure screen, which is told which screen it came from.
        assertEquals("ShoppCarPayActivity", awaitStarted(PayFailureActivity.class).getStringExtra("lastActivityName"));
        assertEquals(1, order().getIntValue("state"));

        // extData holds the result screen, the pay screen and the order id, separated by commas;
        // ERR_OK opens the result screen for order 101 and finishes the pay screen.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "ShoppCarPayResultActivity,ShoppCarPayActivity,101");
        assertEquals("101", awaitStarted(ShoppCarPayResultActivity.class).getStringExtra("orderId"));
        assertTrue(pay.isFinishing());
        // A cancel answer with the same data goes to the failure screen instead.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, "ShoppCarPayResultActivity,ShoppCarPayActivity,101");
        assertEquals("ShoppCarPayActivity", awaitStarted(PayFailureActivity.class).getStringExtra("lastActivityName"));
    }

    @Test
    public void alipayEndsUnpaidAndTheFailureScreenLeavesThePayment() {
        ShoppCarPayActivity pay = payScreen();
        click(pay, R.id.check_zfb);
        click(pay, R.id.bt_confirm);
        PayFailureActivity failure = Robolectric.buildActivity(PayFailureActivity.class, awaitStarted(PayFailureActivity.class)).setup().get();
        assertEquals(1, order().getIntValue("state"));
        // The pay screen stays open under the failure screen until its back button finishes both.
        assertFalse(pay.isFinishing());
        click(failure, R.id.bt_back);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void noPayPasswordOrTooLittleMoneyKeepsTheWalletFromPaying() {
        ShoppCarPayActivity pay = payScreen();
        click(pay, R.id.bt_confirm);
        typePassword("123456");
        // With no pay password on the user, any typed password gets a dialog whose OK opens the
        // set-pay-password screen.
        assertEquals("您尚未设置支付密码,请先设置支付密码", dialogText(R.id.content));
        dialog().findViewById(R.id.ok).performClick();
        awaitStarted(SetPayPasswordActivity.class);
        assertEquals(1, order().getIntValue("state"));

        // A balance of 20.0 is below the order's 49.9, so the wallet is not preselected and WeChat
        // is checked instead.
        user().put("balance", 20.0);
        pay = payScreen();
        assertFalse(((CheckBox) pay.findViewById(R.id.check_wallet)).isChecked());
        assertTrue(((CheckBox) pay.findViewById(R.id.check_wechat)).isChecked());
    }

    @Test
    public void onlyConfirmAsksAboutTheChangedPriceAndThePasswordShowsIt() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppCarPayActivity.class)
                .putExtra("orderId", "101").putExtra("payMoney", "" + order().getDoubleValue("payMoney"));
        ShoppCarPayActivity pay = Robolectric.buildActivity(ShoppCarPayActivity.class, intent).setup().get();
        awaitText(pay, R.id.tv_price, "¥ 49.90");
        settled();
        assertTrue("a dialog shows before confirm", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        click(pay, R.id.bt_confirm);
        assertEquals("订单价格变更为49.90", dialogText(R.id.content));
        dialog().findViewById(R.id.ok).performClick();
        // Once the change is accepted, the password dialog shows the amount as ¥49.90.
        assertEquals("¥49.90", dialogText(R.id.tv_price));
    }

    /** The pay screen for the unpaid order 101, as the order screens start it, once its replies are in. */
    private static ShoppCarPayActivity payScreen() {
        // Logs in only on the first call in a test; a second call finds the token already set.
        if (user().getString("authentication") == null) {
            login();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppCarPayActivity.class)
                .putExtra("orderId", "101").putExtra("payMoney", String.format("%.2f", order().getDoubleValue("payMoney")));
        ShoppCarPayActivity pay = Robolectric.buildActivity(ShoppCarPayActivity.class, intent).setup().get();
        settled();
        return pay;
    }

    /**
     * Setting the text alone submits the password, with no button pressed, so the test waits for
     * the request to settle.
     */
    private static void typePassword(String password) {
        ((TextView) dialog().findViewById(R.id.ed_pwd)).setText(password);
        settled();
    }

    /** WeChat's answer to a payment, sent to the app through WeChat's own message channel. */
    private static void weChatAnswers(int errCode, String extData) {
        // The answer is built as WeChat sends one: the response packed into a bundle, the SDK's
        // token key, and a sendresp URI carrying the app's WeChat app id.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + Constant.WX_APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send only starts the entry screen; building it from that intent is what makes it handle
        // the answer.
        Robolectric.buildActivity(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class)).setup();
    }

    private static JSONObject user() {
        // User 1's id is looked up as a string, while order 101's is an int.
        return row("users", "1");
    }

    private static JSONObject order() {
        return row("shopOrders", 101);
    }
}

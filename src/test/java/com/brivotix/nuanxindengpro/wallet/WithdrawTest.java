/*
 * Tests withdrawing from the balance screen. form reaches WithdrawDepositActivity_ once its
 * balance and fee rate have loaded. addCard fills ArriveAccountActivity_ and picks a bank from
 * SelectBankListActivity_, and the chosen card returns to the form through back. The first test
 * withdraws the whole balance of 500 to a new card, then checks the amounts, the stored card and
 * withdrawal, and the remaining balance. The second checks each refusal in order: agreement not
 * ticked, no card, bad card number, empty name, empty amount, and a balance lowered after the form
 * loaded.
 */
package com.brivotix.nuanxindengpro.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.AccountWayActivity_;
import com.brivotix.nuanxindengpro.ui.account.ArriveAccountActivity_;
import com.brivotix.nuanxindengpro.ui.account.SelectBankListActivity_;
import com.brivotix.nuanxindengpro.ui.account.WithdrawDepositActivity_;
import com.brivotix.nuanxindengpro.ui.account.WithdrawDepositSucceedActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.BalanceActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;

public class WithdrawTest extends WalletSteps {

    /** From the mine tab to the withdrawal form, its balance and fee loaded. */
    static WithdrawDepositActivity_ form(MainActivity main) throws Exception {
        // The path runs mine tab, income screen, then withdrawal button; the header must show
        // balance 500.0 and fee 0.6% before anything is typed.
        click(main, R.id.bt_my_income);
        BalanceActivity balance = next(main);
        click(balance, R.id.bt_money);
        WithdrawDepositActivity_ form = next(balance);
        waitFor(() -> text(form, R.id.tv_money_all).startsWith("当前余额500.0元 手续费0.6%"));
        return form;
    }

    /** Adds a card on AccountWayActivity_ through ArriveAccountActivity_ and the bank list. */
    static ArriveAccountActivity_ addCard(AccountWayActivity_ cards, String name, String number) throws Exception {
        // addCard does not wait for the card screen to finish: on success callers wait for it,
        // otherwise they read the refusal toast.
        click(cards, R.id.bt_add);
        ArriveAccountActivity_ arrive = next(cards);
        ((TextView) arrive.findViewById(R.id.ed_name)).setText(name);
        ((TextView) arrive.findViewById(R.id.ed_card)).setText(number);
        click(arrive, R.id.ed_opening_bank);
        SelectBankListActivity_ banks = next(arrive);
        clickText(banks, "招商银行");
        // back hands the chosen bank to the card screen before the branch is typed and the card
        // saved.
        back(arrive, banks);
        ((TextView) arrive.findViewById(R.id.ed_sub_branch)).setText("深圳南山支行");
        click(arrive, R.id.bt_finish);
        return arrive;
    }

    @Test
    public void withdrawsToANewBankCard() throws Exception {
        MainActivity main = mineTab();
        WithdrawDepositActivity_ form = form(main);
        click(form, R.id.bt_type);
        AccountWayActivity_ cards = next(form);
        ArriveAccountActivity_ arrive = addCard(cards, "李医生", "6225880112345678");
        // The card list shows the new bank only after it is paused and resumed.
        waitFor(arrive::isFinishing);
        resume(cards);
        clickText(cards, "招商银行");
        back(form, cards);
        // Only the last four digits of the card number are shown.
        assertEquals("5678", text(form, R.id.tv_card_number));

        ((TextView) form.findViewById(R.id.ed_money)).setText("600");
        // 600 is over the balance of 500, so the field is capped to 500 as it is set.
        assertEquals("500", text(form, R.id.ed_money));
        form.findViewById(R.id.bt_check).performClick();
        click(form, R.id.bt_confirm);
        // With 500 entered and a 0.6% fee, the dialog offers 497.00 to arrive and a charge of
        // ¥2.99; after confirming, the stored balance is 0.02.
        assertEquals("497.00", ((TextView) dialog().findViewById(R.id.content)).getText().toString());
        assertEquals("¥2.99", ((TextView) dialog().findViewById(R.id.tv_service_charge)).getText().toString());
        dialog().findViewById(R.id.ok).performClick();
        WithdrawDepositSucceedActivity_ done = next(form);
        assertEquals("497.00", text(done, R.id.tv_price));

        // The card is found by its full number, and the withdrawal by that card's id.
        JSONObject card = row("bankCards", "cardNum", "6225880112345678");
        assertEquals("深圳南山支行", card.getString("branch"));
        JSONObject withdrawal = row("balanceDetails", "bankCardId", card.getString("id"));
        assertEquals("497.00", withdrawal.getString("amount"));
        // The new withdrawal is stored with status 1.
        assertEquals(1, withdrawal.getIntValue("status"));
        assertEquals(0.02, user().getDoubleValue("balance"), 1e-9);
        resume(main);
        // The mine tab shows the remaining balance only after it is paused and resumed.
        waitFor(() -> text(main, R.id.tv_price).equals("0.02"));
    }

    @Test
    public void withdrawalRules() throws Exception {
        MainActivity main = mineTab();
        WithdrawDepositActivity_ form = form(main);
        ((TextView) form.findViewById(R.id.ed_money)).setText("100");
        click(form, R.id.bt_confirm);
        // The agreement is checked before the card, so this refusal comes first.
        assertEquals("请阅读并同意提现协议!", toast());
        form.findViewById(R.id.bt_check).performClick();
        click(form, R.id.bt_confirm);
        assertEquals("请选择银行卡！", toast());

        click(form, R.id.bt_type);
        AccountWayActivity_ cards = next(form);
        ArriveAccountActivity_ arrive = addCard(cards, "李医生", "62258801");
        // The eight-digit number is refused.
        waitFor(() -> "银行卡号格式错误".equals(toast()));
        ((TextView) arrive.findViewById(R.id.ed_name)).setText("");
        click(arrive, R.id.bt_finish);
        assertEquals("请输入持卡人姓名", toast());
        // Neither refusal stored a card.
        assertEquals(0, server.store().table("bankCards").size());
        ((TextView) arrive.findViewById(R.id.ed_name)).setText("李医生");
        ((TextView) arrive.findViewById(R.id.ed_card)).setText("6225880112345678");
        click(arrive, R.id.bt_finish);
        waitFor(arrive::isFinishing);
        resume(cards);
        clickText(cards, "招商银行");
        back(form, cards);

        // an amount replaced by a lone "." is no amount
        ((TextView) form.findViewById(R.id.ed_money)).setText(".");
        click(form, R.id.bt_confirm);
        // A lone "." is refused with the empty-amount message.
        assertEquals("请输入提现金额", toast());
        ((TextView) form.findViewById(R.id.ed_money)).setText("100");

        // the balance went down elsewhere after the form loaded it
        user().put("balance", 50.0);
        // The form still shows the 500 it loaded, but the request for 100 meets the lowered
        // balance of 50 and is refused with "余额不足".
        click(form, R.id.bt_confirm);
        dialog().findViewById(R.id.ok).performClick();
        waitFor(() -> "余额不足".equals(toast()));
        assertEquals(50.0, user().getDoubleValue("balance"), 0);
        // No withdrawal is tied to the one saved card, and the balance stays 50.
        assertNull(row("balanceDetails", "bankCardId", row("bankCards", "userId", "1").getString("id")));
    }
}

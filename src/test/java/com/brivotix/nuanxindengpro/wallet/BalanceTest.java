/*
 * Tests the balance as reached from the mine tab: the amount on the tab and on the balance screen,
 * the details screen's spending and income pages, and the bill opened from an income row. The
 * screens are opened one from another with next, and the pages are read through the shared page
 * and find helpers.
 */
package com.brivotix.nuanxindengpro.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.BalanceDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.ChargeMoneyActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.BalanceActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;

/**
 * Uses the navigation helpers that WalletSteps shares with the other wallet tests.
 */
public class BalanceTest extends WalletSteps {
    @Test
    public void balanceAndItsDetailsFromTheMineTab() throws Exception {
        MainActivity main = mineTab();
        // The tab shows the balance with two decimals, while the balance screen below shows 500.0.
        waitFor(() -> text(main, R.id.tv_price).equals("500.00"));
        click(main, R.id.bt_my_income);
        BalanceActivity balance = next(main);
        waitFor(() -> text(balance, R.id.tv_blance).equals("500.0"));

        click(balance, R.id.bt_details);
        BalanceDetailsActivity_ details = next(balance);
        // Page 0 lists only spending and page 1 lists only income, so each page is checked for one
        // amount of its own kind and the absence of one from the other.
        View spending = page(details, 0);
        waitFor(() -> find(spending, "-100.00") != null);
        assertNull(find(spending, "+200.00"));
        View income = page(details, 1);
        waitFor(() -> find(income, "+300.00") != null);
        assertNull(find(income, "-100.00"));
        // Clicking an income row opens its bill, which shows the same amount, its type and its
        // order number.
        clickText(income, "+200.00");

        ChargeMoneyActivity bill = next(details);
        assertEquals("+200.00", text(bill, R.id.tv_total_price));
        assertEquals("咨询收入", text(bill, R.id.tv_serial_type));
        assertEquals("C202405010001", text(bill, R.id.tv_order_number));
    }
}

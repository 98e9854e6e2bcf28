/*
 * Tests the coupon screen reached from the mine tab. Its unused, used and expired pages each show
 * only their own coupons. Using a shop coupon closes the screen and selects the mall tab, and
 * reopening the screen after the user's stored authentication has changed shows the server's
 * refusal as a toast.
 */
package com.brivotix.nuanxindengpro.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.discount.DiscountCouponActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;

public class CouponTest extends WalletSteps {
    @Test
    public void couponsInTheirTabsAndUsingOne() throws Exception {
        MainActivity main = mineTab();
        clickText(main, "我的优惠券");
        DiscountCouponActivity coupons = next(main);

        // Each page is checked for its own coupons and for the absence of a coupon that belongs to
        // another page.
        View unused = page(coupons, 0);
        waitFor(() -> find(unused, "满50减10") != null && find(unused, "满300减30") != null);
        assertNull(find(unused, "满100减15"));
        View used = page(coupons, 1);
        waitFor(() -> find(used, "满100减15") != null);
        assertNull(find(used, "满50减10"));
        View expired = page(coupons, 2);
        waitFor(() -> find(expired, "预约立减20") != null && find(expired, "课程立减5") != null);
        assertNull(find(expired, "满50减10"));

        // 立即使用 on a shop coupon goes back to the mall tab
        clickText(page(coupons, 0), "立即使用");
        assertTrue(coupons.isFinishing());
        // The main screen is resumed so that the tab switch made by the coupon can be seen.
        resume(main);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_mall)).isChecked());

        // a refused list shows the server's message
        row("users", "id", "1").put("authentication", "elsewhere");
        // The screen is reopened with its own intent, so the list is requested again under the
        // changed authentication.
        open(coupons.getIntent());
        assertEquals("登录失效,请重新登录", toast());
    }
}

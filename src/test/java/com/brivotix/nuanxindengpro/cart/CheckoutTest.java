/*
 * Follows the cart, and then a product page, into the order-confirmation screens and on to the pay
 * screen, checking the orders the test server stores. Each screen hop is driven by hand:
 * awaitStarted takes the intent the app fired, and the test builds that activity itself. For the
 * address picker, the picked result is fed back into the paused confirmation screen. settle
 * prepares the confirmation screen from the cart's two ordinary rows. It can change a price first
 * so that the price-change dialog appears.
 */
package com.brivotix.nuanxindengpro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mall.CommodityDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.NewRedactReceiverAddressActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.ReceiveAddressActivity;
import com.brivotix.nuanxindengpro.ui.pay.ShoppCarPayActivity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.OrderClearingActivity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.SingleOrderClearingActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CheckoutTest extends CartSteps {

    @Test
    public void settlingTheCartWithAnAddressAndACouponMakesAnUnpaidOrder() {
        ActivityController<OrderClearingActivity> controller = settle(0);
        OrderClearingActivity order = controller.get();
        // The confirmation screen fills in from server replies, so the default receiver and the
        // total are awaited.
        awaitText(order, R.id.tv_name, "李医生");
        awaitText(order, R.id.tv_total, "¥288.80");

        click(order, R.id.has_address);
        Intent pick = awaitStarted(ReceiveAddressActivity.class);
        // The address list is opened with type 1; in that mode, tapping a row sets it as the
        // screen's result.
        assertEquals(1, pick.getIntExtra("type", 0));
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, pick).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.address_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        clickRow(rows, 1, R.id.item_layout);
        // The result is delivered between pause and resume, as happens when a started screen
        // returns, so the confirmation screen handles it before showing again.
        controller.pause();
        shadowOf(order).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        controller.resume();
        awaitText(order, R.id.tv_name, "王护士");

        click(order, R.id.bt_discounts);
        Dialog coupons = dialog();
        ListView list = coupons.findViewById(R.id.list_view);
        clickItem(list, 1, R.id.bt_select);
        // The second coupon's condition is not met by this order, so it is refused; the first
        // takes 10.00 off, so 288.80 becomes 278.80.
        assertEquals("订单金额未满足使用条件", toast());
        clickItem(list, 0, R.id.bt_select);
        coupons.findViewById(R.id.bt_confirm).performClick();
        assertEquals("- ¥10.00", text(order, R.id.tv_discounts));
        assertEquals("¥278.80", text(order, R.id.tv_total));

        click(order, R.id.tv_submit);
        // Submitting stores the order with state 1 and sets coupon 401 to state 2. It takes the
        // two settled rows out of the cart's four and passes the new order's id and two-place
        // amount to the pay screen.
        Intent pay = awaitStarted(ShoppCarPayActivity.class);
        JSONObject made = lastOrder();
        assertEquals(made.getString("id"), pay.getStringExtra("orderId"));
        assertEquals("278.80", pay.getStringExtra("payMoney"));
        assertEquals(1, made.getIntValue("state"));
        assertEquals("北京市北京市朝阳区建国路88号", made.getString("receiverAddress"));
        assertEquals(2, made.getJSONArray("productList").size());
        assertEquals(2, row("discounts", 401).getIntValue("state"));
        assertEquals(2, server.store().table("cart").size());
    }

    @Test
    public void aChangedPriceIsConfirmedAndAnOrderNeedsAnAddress() {
        // Settles with the moxa price changed to 34.9, so the change dialog is accepted inside
        // settle and the screen shows ¥278.80.
        OrderClearingActivity order = settle(34.9).get();
        awaitText(order, R.id.tv_total, "¥278.80");

        // With the server's address table emptied, submit is refused and the order count stays the
        // same.
        server.store().table("addresses").clear();
        int orders = server.store().table("shopOrders").size();
        click(order, R.id.tv_submit);
        waitFor(() -> "请选择收货地址".equals(toast()));
        assertEquals(orders, server.store().table("shopOrders").size());
        // With no address, the screen's not_address entry opens a new-address form, which has no
        // delete button.
        click(order, R.id.not_address);
        NewRedactReceiverAddressActivity form = next(NewRedactReceiverAddressActivity.class).get();
        assertEquals("a new address has nothing to delete", View.GONE, form.findViewById(R.id.bt_delete).getVisibility());
    }

    @Test
    public void buyingOneProductMakesAnUnpaidOrderOfIt() {
        login();
        // Opens product 1's page directly by its id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("commodityId", 1L);
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        settled();
        click(details, R.id.bt_buy);
        Dialog specs = dialog();
        ((ViewGroup) specs.findViewById(R.id.specification_flowlayout)).getChildAt(1).performClick();
        specs.findViewById(R.id.bt_add).performClick();
        specs.findViewById(R.id.bt_confirm).performClick();
        SingleOrderClearingActivity order = next(SingleOrderClearingActivity.class).get();
        awaitText(order, R.id.tv_name, "李医生");
        awaitText(order, R.id.tv_total, "¥149.80");

        click(order, R.id.tv_submit);
        Intent pay = awaitStarted(ShoppCarPayActivity.class);
        JSONObject made = lastOrder();
        assertEquals(made.getString("id"), pay.getStringExtra("orderId"));
        assertEquals("149.80", pay.getStringExtra("payMoney"));
        JSONObject item = made.getJSONArray("productList").getJSONObject(0);
        assertEquals("20贴/盒", item.getString("specification"));
        assertEquals(2, item.getIntValue("buySum"));
        // Buying one product directly leaves the cart's four rows untouched.
        assertEquals(4, server.store().table("cart").size());
    }

    /** Selects the cart's two normal rows and settles them; a price of the moxa patch changed since the list (not 0) is confirmed. */
    private static ActivityController<OrderClearingActivity> settle(double price) {
        MainActivity main = cartTab(4);
        RecyclerView list = list(main);
        clickRow(list, 0, R.id.bt_check);
        clickRow(list, 1, R.id.bt_check);
        // A price other than 0 is written into specification 11 after the cart list has loaded, so
        // settling sees a price different from the list's.
        if (price != 0) {
            row("specifications", 11).put("salesPrice", price);
        }
        click(main, R.id.tv_settle_accounts);
        if (price != 0) {
            // The dialog states the new total, which begins with 268. for a price of 34.9; it must
            // be accepted before the confirmation screen opens.
            assertTrue(dialogText(R.id.content).startsWith("订单价格变更为268."));
            dialog().findViewById(R.id.ok).performClick();
        }
        return next(OrderClearingActivity.class);
    }
}

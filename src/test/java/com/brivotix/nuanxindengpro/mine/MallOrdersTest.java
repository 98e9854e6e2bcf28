/*
 * Exercises the mall order list and the order details: the list opened with type 3 shows only
 * orders in that state, its row buttons open the logistics trace and confirm receipt, and a tab
 * switch reaches the type 1 page, from which an order is cancelled and then deleted in its
 * details. Pages are fragments found by their state argument, and every action is checked both on
 * screen and in the stored order row.
 */
package com.brivotix.nuanxindengpro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.OrderDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.CheckTheLogisticsActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.mall_order.MallOrdersActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MallOrdersTest extends MineScreens {

    /** Orders by state, the logistics view, confirming receipt, details, cancelling and deleting. */
    @Test
    public void ordersByStateLogisticsReceiptCancelAndDelete() throws Exception {
        login();
        MallOrdersActivity orders = open(MallOrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallOrdersActivity.class).putExtra("type", 3));
        // page returns the state 3 fragment's view and fails unless that fragment has already
        // created one.
        View receiving = page(orders, 3);
        waitFor(() -> withText(receiving, "SO2024000103") != null);
        // Order 102 must be absent from this page, which shows the list is filtered by state.
        assertNull(withText(receiving, "SO2024000102"));
        assertTrue(withText(receiving, "颈椎按摩仪") != null && withText(receiving, "共3件商品") != null);

        clickText(receiving, "查看物流");
        CheckTheLogisticsActivity logistics = follow(orders);
        RecyclerView trace = logistics.findViewById(R.id.address_list);
        waitFor(() -> trace.getAdapter().getItemCount() == 3);
        assertEquals("顺丰速运", text(logistics, R.id.tv_name));
        assertEquals("SF1000000001", text(logistics, R.id.tv_numbers));

        clickText(receiving, "确认收货");
        confirm();
        // After confirming receipt the order leaves this page and its stored state becomes 4.
        waitFor(() -> withText(receiving, "SO2024000103") == null);
        assertEquals(4, row("shopOrders", 103).getIntValue("state"));

        ((TabLayout) orders.findViewById(R.id.order_tabLayout)).getTabAt(1).select();
        idle();
        View paying = page(orders, 1);
        waitFor(() -> withText(paying, "SO2024000101") != null);
        clickText(paying, "SO2024000101");
        OrderDetailsActivity detail = follow(orders);
        waitFor(() -> text(detail, R.id.tv_order_state).equals("待付款"));
        clickText(detail, "取消订单");
        confirm();
        waitFor(() -> text(detail, R.id.tv_order_state).equals("交易关闭"));
        // Cancelling keeps the order with state 6 and the details showing 交易关闭; deleting then
        // removes the row and finishes the details screen.
        assertEquals(6, row("shopOrders", 101).getIntValue("state"));
        clickText(detail, "删除订单");
        confirm();
        waitFor(detail::isFinishing);
        assertNull(row("shopOrders", 101));
    }

    /** The view of the order list page for a state (0 全部 to 4 待评价). */
    private static View page(MallOrdersActivity orders, int state) {
        // Pages are matched by their state argument, not their position; fragments without
        // arguments or without a created view are skipped.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("state") == state && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        // An AssertionError fails the test at once when no created page has the requested state.
        throw new AssertionError("no page " + state);
    }
}

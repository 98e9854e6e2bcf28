/*
 * Exercises the launcher screen's cart tab against the server's seeded cart of four rows: two
 * ordinary products, one needing a prescription, and one expired. The tests select rows and check
 * that the total and settle count follow. They change a quantity and a specification and see the
 * server's cart rows change. In manage mode they remove the selection and clear expired items.
 * They also hit the refusals for an empty selection, short stock and prescribed quantities.
 */
package com.brivotix.nuanxindengpro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;

public class CartTest extends CartSteps {

    @Test
    public void cartTabListsChangesCountsSelectsAndDeletes() {
        MainActivity main = cartTab(4);
        RecyclerView list = list(main);
        assertEquals("颈椎按摩仪", rowText(list, 0, R.id.tv_commodity_name));
        assertEquals("a row fills the list's width", list.getWidth(), list.findViewHolderForAdapterPosition(0).itemView.getWidth());
        assertEquals("去开处方", rowText(list, 2, R.id.look_over));
        assertEquals("失效商品", rowText(list, 3, R.id.title));

        clickRow(list, 0, R.id.bt_check);
        clickRow(list, 1, R.id.bt_check);
        // Rows 0 and 1 selected together come to ¥278.80.
        assertEquals("¥278.80", text(main, R.id.tv_total));
        clickRow(list, 1, R.id.bt_add);
        // Row 1 is cart row 501; after the add, the server holds amount 3 and the total rises by
        // 318.70 − 278.80 = 39.90.
        waitFor(() -> row("cart", 501).getIntValue("amount") == 3);
        assertEquals("¥318.70", text(main, R.id.tv_total));
        assertEquals("结算(2)", text(main, R.id.tv_settle_accounts));

        click(main, R.id.tv_manage);
        // Remove in manage mode deletes both selected rows, 4 → 2, leaving the prescription row
        // and the expired row.
        click(main, R.id.tv_remove);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertNull(row("cart", 501));
        click(main, R.id.tv_manage);
        // Manage mode shows the second bottom bar, which holds the clear-expired button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_layout_2).getVisibility());
        click(main, R.id.bt_clean_overdue);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // After clearing, the server's cart table holds one row, matching the list.
        assertEquals(1, server.store().table("cart").size());
        assertEquals("安神补脑液", rowText(list, 0, R.id.tv_commodity_name));
    }

    @Test
    public void selectAllWhileManagingShowsTheTotalAfterDone() {
        MainActivity main = cartTab(4);
        click(main, R.id.tv_manage);
        // Select-all in manage mode ends with the same two-row total and count as ticking rows 0
        // and 1 by hand.
        click(main, R.id.bt_select_all_2);
        click(main, R.id.tv_manage);
        assertEquals("¥278.80", text(main, R.id.tv_total));
        assertEquals("结算(2)", text(main, R.id.tv_settle_accounts));
    }

    @Test
    public void cartRulesStockPrescriptionsSpecificationsAndEmptySelections() {
        // The seed is edited before the tab loads: cart row 503 becomes prescribed and
        // specification 31 gets a stock of 1.
        row("cart", 503).put("prescribeState", 1);
        row("specifications", 31).put("stock", 1);
        MainActivity main = cartTab(4);
        RecyclerView list = list(main);
        click(main, R.id.tv_settle_accounts);
        assertEquals("您还没有选择商品哦", toast());
        click(main, R.id.tv_manage);
        click(main, R.id.tv_remove);
        assertEquals("请选择需要删除的购物车商品", toast());
        click(main, R.id.tv_manage);

        clickRow(list, 0, R.id.bt_add);
        // Adding to row 0 is refused for stock, and cart row 502 keeps amount 1.
        waitFor(() -> "库存不足".equals(toast()));
        assertEquals(1, row("cart", 502).getIntValue("amount"));
        // The prescribed row now offers to view its prescription and refuses quantity changes.
        assertEquals("查看处方", rowText(list, 2, R.id.look_over));
        clickRow(list, 2, R.id.bt_add);
        assertEquals("该商品已开处方,按处方单数量购买", toast());

        clickRow(list, 1, R.id.tv_specification);
        Dialog specs = dialog();
        ((ViewGroup) specs.findViewById(R.id.specification_flowlayout)).getChildAt(1).performClick();
        specs.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> row("cart", 501).getIntValue("productDetailId") == 12);
        waitFor(() -> "20贴/盒".equals(rowText(list, 1, R.id.tv_specification)));
    }
}

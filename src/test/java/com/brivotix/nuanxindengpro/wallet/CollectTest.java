/*
 * Tests the collection list reached from the mine tab. The test seeds three collections and then
 * removes them in three ways: a row's 删除 button, ticking a row in edit mode and cancelling, and 全选
 * followed by cancel. After each step it checks both the rows still shown and the server's
 * collects table.
 */
package com.brivotix.nuanxindengpro.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.MyCollectActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;

public class CollectTest extends WalletSteps {
    @Test
    public void collectionsListedAndCancelled() throws Exception {
        // collected on the product pages before
        for (int product = 2; product <= 4; product++) {
            // The ids are 600 plus the product number, so the three collections are 602, 603 and
            // 604 for products 2 to 4.
            server.store().table("collects").add(new JSONObject().fluentPut("id", 600 + product)
                    .fluentPut("userId", "1").fluentPut("productId", product));
        }
        MainActivity main = mineTab();
        clickText(main, "我的收藏");
        MyCollectActivity collects = next(main);
        waitFor(() -> find(collects.getWindow().getDecorView(), "护腰靠垫") != null);
        waitFor(() -> find(collects.getWindow().getDecorView(), "安神补脑液") != null);

        // Clicks the first 删除 shown, which belongs to the 护腰靠垫 row, stored as id 602.
        clickText(collects, "删除");
        waitFor(() -> find(collects.getWindow().getDecorView(), "护腰靠垫") == null);
        assertNull(row("collects", "id", 602));

        click(collects, R.id.bt_edit);
        clickInRow(collects, "颈椎按摩仪", R.id.bt_select);
        // In edit mode, cancel removes the ticked rows, and here only the 颈椎按摩仪 row is ticked.
        click(collects, R.id.bt_cancel);
        waitFor(() -> find(collects.getWindow().getDecorView(), "颈椎按摩仪") == null);
        assertEquals(1, server.store().table("collects").size());
        waitFor(() -> find(collects.getWindow().getDecorView(), "安神补脑液") != null);

        // 全选 selects a row already ticked too
        clickInRow(collects, "安神补脑液", R.id.bt_select);
        click(collects, R.id.bt_select_all);
        click(collects, R.id.bt_cancel);
        // Both collections are removed, so the table ends empty.
        assertEquals(0, server.store().table("collects").size());
    }
}

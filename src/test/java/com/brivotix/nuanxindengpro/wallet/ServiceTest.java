/*
 * Checks the service list screen. Page 0 lists services on sale and page 1 those taken down, and
 * each row's actions take a service down, reprice it, put it up or delete it. Every change is read
 * back from the server's "services" table. NewlyServiceActivity_ adds a service. The rules test
 * checks that an empty price, a missing type and an already existing type are refused.
 */
package com.brivotix.nuanxindengpro.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.MyServiceActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.NewlyServiceActivity_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;

public class ServiceTest extends WalletSteps {

    /**
     * Each call starts afresh from mineTab, which clears the tracked activity controllers and logs
     * in again.
     */
    static MyServiceActivity_ services() throws Exception {
        MainActivity main = mineTab();
        clickText(main, "我的服务");
        return next(main);
    }

    @Test
    public void servicesByStateTakenDownRepricedAndAdded() throws Exception {
        MyServiceActivity_ services = services();
        View up = page(services, 0);
        waitFor(() -> find(up, "语音咨询") != null && find(up, "视频咨询") != null);
        // clickText taps the first shown "下架" found depth-first, which here belongs to service id
        // 1, as the check below shows.
        clickText(up, "下架");
        dialog().findViewById(R.id.ok).performClick();
        waitFor(() -> find(up, "语音咨询") == null);
        // serviceState 2 marks a service taken down; serviceRules shows 1 for one put back on
        // sale.
        assertEquals(2, row("services", "id", 1).getIntValue("serviceState"));

        View down = page(services, 1);
        waitFor(() -> find(down, "语音咨询") != null && find(down, "图文聊天") != null);
        clickText(down, "编辑");
        ((TextView) dialog().findViewById(R.id.content)).setText("120");
        dialog().findViewById(R.id.ok).performClick();
        // The new price 120 is shown with the currency sign and two decimals.
        waitFor(() -> find(down, "¥120.00") != null);
        assertEquals(120.0, row("services", "id", 1).getDoubleValue("price"), 0);

        click(services, R.id.bt_newly_increased);
        NewlyServiceActivity_ add = next(services);
        click(add, R.id.bt_type);
        clickText(dialog(), "面对面咨询");
        ((TextView) add.findViewById(R.id.ed_price)).setText("150");
        click(add, R.id.bt_submit);
        waitFor(add::isFinishing);
        // The list picks up the new service only after it is paused and resumed.
        resume(services);
        waitFor(() -> find(page(services, 0), "面对面咨询") != null);
        assertEquals(150.0, row("services", "type", 2).getDoubleValue("price"), 0);
        // The chosen type "面对面咨询" is stored as type 2 with classify 1.
        assertEquals(1, row("services", "type", 2).getIntValue("classify"));
    }

    @Test
    public void serviceRules() throws Exception {
        MyServiceActivity_ services = services();
        View down = page(services, 1);
        waitFor(() -> find(down, "图文聊天") != null && find(down, "虚拟电话") != null);
        // an empty price is refused and the price stays
        clickText(down, "编辑");
        // The dialog is confirmed with its price field left empty.
        dialog().findViewById(R.id.ok).performClick();
        waitFor(() -> "请输入正确的价格".equals(toast()));
        assertEquals(29.9, row("services", "id", 3).getDoubleValue("price"), 0);

        clickText(down, "上架");
        waitFor(() -> find(down, "图文聊天") == null);
        assertEquals(1, row("services", "id", 3).getIntValue("serviceState"));
        // Deleting removes the row outright, so row returns null.
        clickText(down, "删除");
        dialog().findViewById(R.id.ok).performClick();
        waitFor(() -> find(down, "虚拟电话") == null);
        assertNull(row("services", "id", 4));

        click(services, R.id.bt_newly_increased);
        NewlyServiceActivity_ add = next(services);
        click(add, R.id.bt_submit);
        assertEquals("请选择服务类型", toast());
        // 图文聊天 · 倾听 is there already
        click(add, R.id.bt_type);
        clickText(dialog(), "图文聊天");
        ((TextView) add.findViewById(R.id.ed_price)).setText("39");
        click(add, R.id.bt_submit);
        waitFor(() -> "该服务已存在".equals(toast()));
        // The refused duplicate leaves exactly one service of type 4, the type of "图文聊天".
        assertEquals(1, server.store().where("services", s -> s.getIntValue("type") == 4).size());
    }
}

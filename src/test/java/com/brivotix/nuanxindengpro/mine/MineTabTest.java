/*
 * Checks the mine tab's order entries and shortcut grid: the stored orders are changed before
 * login, then each order entry's count badge is read and every entry and grid item is clicked,
 * with the screen it starts identified from its intent.
 */
package com.brivotix.nuanxindengpro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.mall_order.MallOrdersActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.AfterSaleActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineTabTest extends MineScreens {

    /** The mine tab shows the doctor's order counts per state and its entries open their screens. */
    @Test
    public void mineTabShowsOrderCountsAndOpensItsScreens() {
        // Order 103 is moved to state 2 and order 900, owned by userId "2" in state 1, is added
        // before login, so the badges below are computed from these rows.
        row("shopOrders", 103).put("state", 2);
        server.store().table("shopOrders").add(new JSONObject().fluentPut("id", 900).fluentPut("userId", "2").fluentPut("state", 1));
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        RecyclerView orders = main.findViewById(R.id.mall_order_list);
        // The counts load after the tab opens, so entry 1 is awaited; a hidden badge reads as "",
        // so entry 2 shows no count.
        waitFor(() -> badge(orders, 1).equals("2"));
        assertEquals("1", badge(orders, 0));
        assertEquals("", badge(orders, 2));
        assertEquals("1", badge(orders, 3));
        assertEquals("2", badge(orders, 4));

        clickText(orders, "待收货");
        // 待收货 starts the order list with type 3, the same value the list page uses for that state.
        assertEquals(3, started(main).getIntExtra("type", -1));
        clickText(orders, "售 后");
        assertEquals(AfterSaleActivity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.bt_all_order);
        assertEquals(MallOrdersActivity.class.getName(), started(main).getComponent().getClassName());
        // Each grid label is paired with the simple class name it must start; the last two share
        // one article screen, so only the class is compared, not which article opens.
        String[][] grid = {{"我的优惠券", "DiscountCouponActivity"}, {"我的收藏", "MyCollectActivity"}, {"我的档案", "MyrecordActivity_"},
                {"我的处方", "MyRecipeActivity"}, {"我的评价", "AssessmentCenterActivity"}, {"我的服务", "MyServiceActivity_"},
                {"用户协议", "HelpArticleDetailActivity"}, {"隐私协议", "HelpArticleDetailActivity"}};
        for (String[] entry : grid) {
            clickText(main, entry[0]);
            assertTrue(entry[0], started(main).getComponent().getClassName().endsWith("." + entry[1]));
        }
    }

    /** The count badge of an order entry, "" while hidden. */
    private static String badge(RecyclerView list, int index) {
        TextView num = list.getChildAt(index).findViewById(R.id.tv_num);
        // isShown is false when the badge or any parent is hidden, so a hidden badge gives ""
        // rather than whatever text it still holds.
        return num.isShown() ? num.getText().toString() : "";
    }
}


/*
 * Checks product evaluation from two entries: the mall order list opened on its type 4 page, where
 * one form rates every product of an order, and the assessment centre, where one product is rated
 * and an earlier comment is viewed read-only. Each publish is first tried with an unrated product
 * to see the refusal toast, then with stars, and the outcome is read back from the order rows and
 * the comments table in server.store().
 */
package com.brivotix.nuanxindengpro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.AssessmentCenterActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.EvaluateForOrderActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.PublishCommentActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.mall_order.MallOrdersActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EvaluateTest extends MineScreens {

    /** Evaluating an order's products together, one product from the assessment centre, then looking at it. */
    @Test
    public void evaluateOrderAndProductThenLookAtIt() throws Exception {
        login();
        // type 4 opens the list on the page that shows order SO2024000104.
        MallOrdersActivity orders = open(MallOrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallOrdersActivity.class).putExtra("type", 4));
        waitFor(() -> withText(orders.getWindow().getDecorView(), "SO2024000104") != null);
        clickText(orders, "评价");
        EvaluateForOrderActivity_ order = follow(orders);
        RecyclerView list = order.findViewById(R.id.evalute_list);
        // The second product gets no stars, so the first publish must be refused.
        rate(list.getChildAt(0), 5, "很舒服");
        rate(list.getChildAt(1), 0, "一般般");
        click(order, R.id.bt_publish);
        assertEquals("请点击星星打分", toast());
        rate(list.getChildAt(1), 3, "一般般");
        click(order, R.id.bt_publish);
        waitFor(order::isFinishing);
        assertEquals("发布评价成功", toast());
        // Publishing all products moves order 104 to state 5, each product row keeps its own
        // comment, and the first product's comment is found in the comments table by productId 2.
        assertEquals(5, row("shopOrders", 104).getIntValue("state"));
        assertEquals("一般般", product(104, 1).getString("content"));
        assertEquals(1, server.store().where("comments", c -> c.getIntValue("productId") == 2 && "很舒服".equals(c.getString("content"))).size());

        // Order 103 is put in state 4 before the centre opens, so it is counted there: the pending
        // tab must read 2 and the done tab 3.
        row("shopOrders", 103).put("state", 4);
        AssessmentCenterActivity centre = open(AssessmentCenterActivity.class, new Intent());
        TabLayout tabs = centre.findViewById(R.id.tablayout);
        waitFor(() -> "待评价(2)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("已评价(3)", tabs.getTabAt(1).getText());
        clickText(centre, "评价");
        PublishCommentActivity publish = follow(centre);
        // The single-product form is filled through the decor view, since rate looks up the star
        // and comment views under whatever root it is given.
        rate(publish.getWindow().getDecorView(), 0, "好用");
        click(publish, R.id.bt_publish);
        assertEquals("请点击星星打分", toast());
        rate(publish.getWindow().getDecorView(), 4, "好用");
        click(publish, R.id.bt_publish);
        waitFor(publish::isFinishing);
        assertEquals(4, product(103, 0).getIntValue("rate"));
        // Rating one product of order 103 leaves the order in state 4, unlike the whole-order
        // publish above, which moved 104 to 5.
        assertEquals(4, row("shopOrders", 103).getIntValue("state"));

        // 查看 opens the same publish screen in view mode: the title changes, an existing comment
        // with 5 stars is shown, and the publish button is hidden.
        clickText(centre, "查看");
        PublishCommentActivity look = follow(centre);
        waitFor(() -> text(look, R.id.tv_title).equals("评论详情"));
        assertEquals("效果不错", text(look, R.id.ed_comment));
        assertEquals(5, ((RatingBar) look.findViewById(R.id.star_num)).getRating(), 0);
        assertFalse(look.findViewById(R.id.bt_publish).isShown());
    }

    /**
     * setRating takes the stars as a float; 0 leaves the bar empty, which both publish screens
     * refuse.
     */
    private static void rate(View form, int stars, String comment) {
        ((RatingBar) form.findViewById(R.id.star_num)).setRating(stars);
        ((TextView) form.findViewById(R.id.ed_comment)).setText(comment);
    }

    /**
     * Reads a product entry of the stored order's productList by position; the order must exist or
     * the lookup fails.
     */
    private static JSONObject product(int order, int index) {
        return row("shopOrders", order).getJSONArray("productList").getJSONObject(index);
    }
}

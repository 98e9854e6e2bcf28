/*
 * Tests the product details screen. The first test enters a product from the mall grid and checks
 * its gallery indicator, price range and first comment. It then collects and uncollects the
 * product, adds a chosen specification and quantity to the cart, buys now and opens the full
 * comment list. The second test covers a guest being sent to login, the specification dialog
 * refusing no choice or too large a quantity, and a prescription drug that cannot be bought
 * directly. Server effects are read from the "collects" and "cart" tables, and the local open
 * helper returns a screen only once its product has loaded.
 */
package com.brivotix.nuanxindengpro.mall;

import static com.brivotix.nuanxindengpro.mall.MallTest.clickItem;
import static com.brivotix.nuanxindengpro.mall.MallTest.dialog;
import static com.brivotix.nuanxindengpro.mall.MallTest.drain;
import static com.brivotix.nuanxindengpro.mall.MallTest.mallTab;
import static com.brivotix.nuanxindengpro.mall.MallTest.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.mall.CommodityDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mall.ShoppCommentStarListActivity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.SingleOrderClearingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommodityDetailsTest extends AppTest {

    @Test
    public void detailsCollectAddToCartCommentsAndBuyNow() {
        login();
        View mall = mallTab();
        RecyclerView grid = mall.findViewById(R.id.recyclerView);
        clickItem(grid, 0);
        // startedScreen takes the details intent from those the launcher started, and open()
        // builds the screen from it.
        CommodityDetailsActivity details = open(startedScreen((Activity) mall.getContext(), CommodityDetailsActivity.class));
        assertEquals("1/2", text(details, R.id.tv_indicator));
        assertEquals("¥39.9-69.9", text(details, R.id.tv_price));
        assertEquals("用户评论(3)", text(details, R.id.tv_comment_num));
        assertEquals("张先生", text(details, R.id.tv_comment_name));

        // Collect toggles: the first click adds one row for product 1, and the second removes it,
        // leaving the table empty.
        click(details, R.id.bt_collect);
        waitFor(() -> "加入收藏成功".equals(toast()));
        assertEquals(1, server.store().where("collects", c -> c.getIntValue("productId") == 1).size());
        click(details, R.id.bt_collect);
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertEquals(0, server.store().table("collects").size());

        click(details, R.id.bt_add_shopping_cat);
        Dialog specs = dialog();
        ViewGroup tags = specs.findViewById(R.id.specification_flowlayout);
        // Switching back and forth between the first two tags must leave the last one clicked, tag
        // 1, as the shown choice.
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        assertEquals("20贴/盒", ((TextView) specs.findViewById(R.id.tv_specification)).getText().toString());
        // One press of add makes the quantity 2. That amount lands in the cart row for
        // specification 12, and the same choice is later passed on by buy-now.
        specs.findViewById(R.id.bt_add).performClick();
        specs.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> "加入购物车成功".equals(toast()));
        JSONObject row = server.store().find("cart", "productDetailId", 12);
        assertEquals(2, row.getIntValue("amount"));
        assertEquals("1", row.getString("userId"));

        click(details, R.id.bt_buy);
        // Buy-now reuses the dialog's choice: the specificationInfo extra is JSON carrying id 12
        // and buyNum 2.
        Intent buy = startedScreen(details, SingleOrderClearingActivity.class);
        JSONObject spec = JSON.parseObject(buy.getStringExtra("specificationInfo"));
        assertEquals(12, spec.getIntValue("id"));
        assertEquals(2, spec.getIntValue("buyNum"));

        click(details, R.id.bt_all_comment);
        // The comment list screen is built from the intent the details screen started, and it
        // waits for all three comments counted on the details screen.
        ShoppCommentStarListActivity comments = Robolectric.buildActivity(ShoppCommentStarListActivity.class,
                startedScreen(details, ShoppCommentStarListActivity.class)).setup().get();
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("张先生", MallTest.itemText(list, 0, R.id.tv_name));
    }

    @Test
    public void cartBuyAndSpecificationRules() {
        // Without a login, the cart button starts the login screen instead of opening the
        // specification dialog.
        CommodityDetailsActivity guest = open(new Intent().putExtra("commodityId", 2L));
        click(guest, R.id.bt_add_shopping_cat);
        startedScreen(guest, LoginActivity_.class);

        login();
        CommodityDetailsActivity details = open(new Intent().putExtra("commodityId", 2L));
        click(details, R.id.bt_add_shopping_cat);
        Dialog specs = dialog();
        ViewGroup tags = specs.findViewById(R.id.specification_flowlayout);
        // Clicking the same tag twice leaves no specification chosen. Confirm then only shows
        // "请选择规格", and the dialog stays open.
        tags.getChildAt(1).performClick();
        tags.getChildAt(1).performClick();
        specs.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请选择规格", toast());
        assertTrue(specs.isShowing());
        // After choosing the tag again, two presses of add ask for a quantity the server refuses
        // for stock, so no cart row for specification 22 is written.
        tags.getChildAt(1).performClick();
        specs.findViewById(R.id.bt_add).performClick();
        specs.findViewById(R.id.bt_add).performClick();
        specs.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> "库存不足".equals(toast()));
        assertNull(server.store().find("cart", "productDetailId", 22));

        CommodityDetailsActivity drug = open(new Intent().putExtra("commodityId", 4L));
        // drain drops the intents started while product 4 loaded. The null from started(drug) at
        // the end then means the buy button started nothing.
        drain(drug);
        click(drug, R.id.bt_buy);
        Dialog notice = dialog();
        // For product 4 the buy button shows a notice that begins "处方药不能直接购买" instead of opening
        // the order screen.
        assertTrue(((TextView) notice.findViewById(R.id.tv_context)).getText().toString().startsWith("处方药不能直接购买"));
        assertNull(started(drug));
    }

    /**
     * Builds and sets up the details screen from the intent. It returns once tv_sales_count has
     * text, which these tests take as the product having loaded.
     */
    private static CommodityDetailsActivity open(Intent intent) {
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        waitFor(() -> !text(details, R.id.tv_sales_count).isEmpty());
        return details;
    }
}

/*
 * Walks the after-sale flows: applying for a refund with goods returned, the after-sale list and
 * details, amending and cancelling, sending goods back by courier, the negotiation history,
 * agreeing to a cancellation, and a product that is already under after-sale. Each step clicks a
 * view, follows the screen that click started by building it from its intent, and checks the
 * result on screen and in server.store(). applyForTheFirstProductOf104 is the common way in from
 * order 104's details through the type screen, and pickPicture gives a form a picture by answering
 * its picker with a result intent. Screens started for a result get that result through returnTo.
 * Store rows are live JSONObjects: a row read before an amendment shows the amended values
 * afterwards.
 */
package com.brivotix.nuanxindengpro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.AfterTypeActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.OrderDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.AddRedactCommodityActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.AfterDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.AfterSaleActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.ApplyForAfterSalesActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.ApplyForAmendActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.FillInLogisticsSingleActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.NegotiationHistoryActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.SelectLogisticsActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AfterSaleTest extends MineScreens {

    /** Choosing the type, applying for two products with a cause and a picture, the list, amending, cancelling. */
    @Test
    public void applyForAfterSaleThenAmendAndCancel() throws Exception {
        login();
        ApplyForAfterSalesActivity apply = applyForTheFirstProductOf104();
        // The cap starts at the first product's total, 128.00.
        waitFor(() -> text(apply, R.id.tv_max_price).equals("最多退¥128.00"));
        click(apply, R.id.bt_advisory);
        AddRedactCommodityActivity both = follow(apply);
        click(both, R.id.bt_select_all);
        click(both, R.id.bt_confirm);
        // Choosing every product in the editor and handing its result back raises the cap to the
        // total of both products, 327.00.
        returnTo(apply, both);
        assertEquals("最多退¥327.00", text(apply, R.id.tv_max_price));
        click(apply, R.id.bt_submit);
        // Submitting before a reason is chosen must bring up the reason prompt in the latest
        // dialog.
        assertTrue(withText(dialog(), "请选择退款原因") != null);
        click(apply, R.id.bt_refund_reason);
        clickText(dialog(), "质量问题");
        ((TextView) apply.findViewById(R.id.ed_price)).setText("500");
        // The typed 500 exceeds the 327 cap and is cut back to it as the text changes; it reads
        // 327.0, not 327.00 as in the cap label.
        assertEquals("327.0", text(apply, R.id.ed_price));
        pickPicture(apply);
        click(apply, R.id.bt_submit);
        // The form finishes itself after a successful submit, so isFinishing marks the end of the
        // request.
        waitFor(apply::isFinishing);
        assertEquals("申请售后成功", toast());
        // The new application is at index 2, so two after-sale rows already existed; ids lists
        // both chosen products, and type 2 is the value stored for the returns-and-refunds choice.
        JSONObject after = server.store().table("afterSales").getJSONObject(2);
        assertEquals("[1041,1042]", after.getString("ids"));
        assertEquals(2, after.getIntValue("type"));
        assertEquals("质量问题", after.getString("cause"));
        assertEquals(1, after.getJSONArray("imgs").size());

        AfterSaleActivity list = open(AfterSaleActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.refund_success_list);
        // The list is matched by the new row's sn, read back from the stored row, so the first row
        // must be the new application.
        waitFor(() -> rows.getChildCount() > 0 && withText(rows.getChildAt(0), after.getString("sn")) != null);
        assertTrue(withText(rows.getChildAt(0), "待商家处理") != null && withText(rows.getChildAt(0), "退货退款") != null);
        rows.getChildAt(0).findViewById(R.id.bt_view_details).performClick();
        AfterDetailsActivity detail = follow(list);
        waitFor(() -> text(detail, R.id.tv_state).equals("待商家处理"));
        // tv_number shows 2, the number of products in the application.
        assertEquals("2", text(detail, R.id.tv_number));
        clickText(detail, "修改申请");
        // The 修改申请 button opens a yes/no dialog first, and only confirming it starts the amend
        // form.
        confirm();
        ApplyForAmendActivity amend = follow(detail);
        // The amend form loads the current amount, 327.0, before the test overwrites it.
        waitFor(() -> text(amend, R.id.ed_price).equals("327.0"));
        ((TextView) amend.findViewById(R.id.ed_price)).setText("100");
        click(amend, R.id.bt_submit);
        waitFor(amend::isFinishing);
        // after is the stored row itself, so it shows the amount the amend wrote; the picture
        // count stays 1, so an amendment that leaves pictures alone keeps them.
        assertEquals(100.0, after.getDoubleValue("refundPrice"), 0);
        assertEquals(1, after.getJSONArray("imgs").size());

        // Cancelling is done on the detail screen that is still open, which refreshes its state
        // after the confirm.
        clickText(detail, "撤销申请");
        confirm();
        waitFor(() -> text(detail, R.id.tv_state).equals("退款关闭"));
        assertEquals("已撤销!", toast());
        // After the cancellation the row's returnRefundState is 5.
        assertEquals(5, after.getIntValue("returnRefundState"));
    }

    /** An amount above the cap is cut to the cap in cents: three at 39.9 give 119.7, not float noise. */
    @Test
    public void refundAboveTheCapShowsTheCapInCents() throws Exception {
        login();
        // Price and quantity are changed on the stored product before the form opens, so the cap
        // is computed from them even though 39.9 has no exact double form.
        JSONObject product = row("shopOrders", 104).getJSONArray("productList").getJSONObject(0);
        product.put("price", 39.9);
        product.put("buySum", 3);
        ApplyForAfterSalesActivity apply = applyForTheFirstProductOf104();
        waitFor(() -> text(apply, R.id.tv_max_price).equals("最多退¥119.70"));
        ((TextView) apply.findViewById(R.id.ed_price)).setText("500");
        assertEquals("119.7", text(apply, R.id.ed_price));
    }

    /** The refund form for order 104's first product, as its details' 申请售后 and 退货退款 open it. */
    private static ApplyForAfterSalesActivity applyForTheFirstProductOf104() throws Exception {
        // Order 104 is opened by id and both product rows are awaited; the first is 护腰靠垫, which
        // the type screen must show.
        OrderDetailsActivity order = open(OrderDetailsActivity.class, new Intent().putExtra("id", 104));
        RecyclerView products = order.findViewById(R.id.commodity_list);
        waitFor(() -> products.getChildCount() == 2);
        // clickText climbs to the nearest parent with a click listener, so the row's button is
        // pressed even when the text sits in a child view.
        clickText(products.getChildAt(0), "申请售后");
        AfterTypeActivity type = follow(order);
        waitFor(() -> text(type, R.id.tv_commodity_name).equals("护腰靠垫"));
        // The returns-and-refunds choice is taken, and follow builds the refund form from the
        // intent the type screen started.
        click(type, R.id.bt_returns_and_refunds);
        return follow(type);
    }

    /** Sending the goods back with a courier and number, the negotiation history, agreeing to cancel. */
    @Test
    public void returnGoodsWithCourierThenHistoryAndAgreeToCancel() throws Exception {
        login();
        // After-sale 201 is opened directly by id, skipping the list.
        AfterDetailsActivity returning = open(AfterDetailsActivity.class, new Intent().putExtra("id", 201));
        waitFor(() -> text(returning, R.id.tv_state).equals("待买家退货"));
        clickText(returning, "我已寄出");
        confirm();
        FillInLogisticsSingleActivity fill = follow(returning);
        // Finishing before a courier is chosen is refused with a toast.
        click(fill, R.id.bt_finish);
        assertEquals("请选择物流公司", toast());
        click(fill, R.id.bt_company);
        SelectLogisticsActivity couriers = follow(fill);
        // Three couriers are listed; choosing 中通快递 ends the selection screen, and returnTo hands
        // its result to the fill screen, which submits it as logisticsCompanyId 2.
        waitFor(() -> ((RecyclerView) couriers.findViewById(R.id.logistics_list)).getChildCount() == 3);
        clickText(couriers, "中通快递");
        returnTo(fill, couriers);
        ((TextView) fill.findViewById(R.id.ed_number)).setText("ZT3000000003");
        click(fill, R.id.bt_finish);
        waitFor(fill::isFinishing);
        assertEquals("填写成功!", toast());
        JSONObject after = row("afterSales", 201);
        // After the fill submit the row's returnRefundState is 4 and it holds the chosen company
        // id and the typed number.
        assertEquals(4, after.getIntValue("returnRefundState"));
        assertEquals(2, after.getIntValue("logisticsCompanyId"));
        assertEquals("ZT3000000003", after.getString("logisticsNumber"));

        click(returning, R.id.bt_past_records);
        NegotiationHistoryActivity history = follow(returning);
        RecyclerView entries = history.findViewById(R.id.history_list);
        // The history is checked only by its entry count, three for this after-sale.
        waitFor(() -> entries.getAdapter().getItemCount() == 3);

        // After-sale 202 is waiting on the buyer; agreeing to cancel sets refundState, a different
        // field from returnRefundState, to 3.
        AfterDetailsActivity refund = open(AfterDetailsActivity.class, new Intent().putExtra("id", 202));
        waitFor(() -> text(refund, R.id.tv_state).equals("待买家处理"));
        clickText(refund, "同意取消");
        confirm();
        waitFor(() -> text(refund, R.id.tv_state).equals("退款关闭"));
        assertEquals(3, row("afterSales", 202).getIntValue("refundState"));
    }

    /** A product already in an open after-sale can't be chosen again: the type screen shows why. */
    @Test
    public void productInAfterSaleCannotApplyAgain() throws Exception {
        login();
        // Order 102's single product already has an after-sale, so the type screen opened from its
        // 退款 button must show the toast and page_2.
        OrderDetailsActivity order = open(OrderDetailsActivity.class, new Intent().putExtra("id", 102));
        RecyclerView products = order.findViewById(R.id.commodity_list);
        waitFor(() -> products.getChildCount() == 1);
        clickText(products, "退款");
        AfterTypeActivity type = follow(order);
        waitFor(() -> "该商品已申请售后".equals(toast()));
        assertTrue(type.findViewById(R.id.page_2).isShown());
    }

    /** Answers the picture picker that the screen opened from its add cell with one new picture. */
    private static void pickPicture(Activity activity) throws Exception {
        // The add cell is child 0 while no picture is chosen; clicking its icon makes the screen
        // start the picker, whose intent started() then returns.
        RecyclerView cells = activity.findViewById(R.id.add_images_list);
        cells.getChildAt(0).findViewById(R.id.icon).performClick();
        // A small temp file gives the picture a real path; the same path is set as both original
        // and compressed path, so either one the screen reads points at the file.
        File file = File.createTempFile("picture", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(media);
        // The result goes back with RESULT_OK and the list under the extra_result_media key; idle
        // then lets the screen add the picture to its cells.
        shadowOf(activity).receiveResult(started(activity), Activity.RESULT_OK, new Intent().putExtra("extra_result_media", pictures));
        idle();
    }
}

/*
 * Drives a doctor's reward-order flow end to end through the app's screens under Robolectric, and
 * checks both the views and the "rewardOrders" rows read back from the server store. The first
 * test grabs an open order from the home hall and serves it from pending, through consultation
 * with an audio call, to finished. It then finds that order in the doctor's own order list and
 * opens a chat from it. The second test checks that an order held by another doctor cannot be
 * taken, whether the screen learns this on opening or only when the grab is sent.
 */
package com.brivotix.nuanxindengpro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.IndexHomePageFragment_;
import com.brivotix.nuanxindengpro.ui.home.ForOrderActivity;
import com.brivotix.nuanxindengpro.ui.home.ForOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.home.RewardOrderFragment;
import com.brivotix.nuanxindengpro.ui.home.RodOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RewardOrderTest extends HomeSteps {

    @Test
    public void doctorGrabsAnOpenRewardAndServesIt() {
        login();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        RecyclerView hall = list(fragment(main, IndexHomePageFragment_.class), R.id.index_list, 3);
        // The grab button is on the first hall row, and clicking it starts the grab screen; open()
        // then picks that screen up from the intents MainActivity started.
        item(hall, 0).findViewById(R.id.bt_grab_order).performClick();
        RodOrderDetailsActivity_ rod = open(main, RodOrderDetailsActivity_.class);
        waitFor(() -> text(rod, R.id.tv_title).equals("异地恋总是没有安全感怎么办"));
        assertEquals("情感婚姻", text(rod, R.id.tv_classify));
        assertEquals("50.00", text(rod, R.id.tv_price));
        click(rod, R.id.bt_rod);
        answer(R.id.bt_confirm);
        // Confirming the grab finishes the grab screen and stores doctor "1" on order 21. The
        // details screen below is built from what the finishing grab screen started, so the flow
        // goes on without returning to the hall.
        assertTrue(rod.isFinishing());
        assertEquals("1", row("rewardOrders", 21).getString("doctorId"));

        ForOrderDetailsActivity_ details = open(rod, ForOrderDetailsActivity_.class);
        // Each status step is a text-labelled action followed by a confirm dialog. The status text
        // is waited for rather than read at once, because the screen changes it only after the
        // step's result comes back.
        waitFor(() -> text(details, R.id.tv_status).equals("待服务"));
        tap(details.getWindow().getDecorView(), "发起服务");
        answer(R.id.ok);
        waitFor(() -> text(details, R.id.tv_status).equals("咨询中"));
        // Starting the service also opens the call screen, and its call-type extra must be the
        // audio type's value.
        assertEquals(AVChatType.AUDIO.getValue(), opened(details, AVChatActivity.class).getIntExtra(AVChatActivity.EXTRA_CALL_TYPE, 0));
        tap(details.getWindow().getDecorView(), "完成问诊");
        answer(R.id.ok);
        waitFor(() -> text(details, R.id.tv_status).equals("已完成"));
        // The finished status on screen goes with orderState 3 in the stored row, and from then on
        // the inquiry time row is visible.
        assertEquals(3, row("rewardOrders", 21).getIntValue("orderState"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.inquiry_time).getVisibility());

        // Pausing and resuming the launcher makes the hall load again. It now shows two rows,
        // because the grabbed order is no longer open.
        home.pause().resume();
        waitFor(() -> hall.getAdapter().getItemCount() == 2);
        click(main, R.id.bt_offer_a_reward);
        ForOrderActivity mine = open(main, ForOrderActivity.class);
        // In the doctor's own reward orders the grabbed order comes first, already finished. The
        // second row's 私信 action opens a chat with account user102.
        RecyclerView orders = list(fragment(mine, RewardOrderFragment.class), R.id.recyclerView, 3);
        assertEquals("异地恋总是没有安全感怎么办", itemText(orders, 0, R.id.tv_name));
        assertEquals("已完成", itemText(orders, 0, R.id.tv_state));
        tap(item(orders, 1), "私信");
        chatOpened(mine, "user102");
    }

    @Test
    public void anOrderAnotherDoctorTookCannotBeGrabbed() {
        login();
        // Order 26 is opened directly through the "id" extra. It is already held by another
        // doctor, so a dialog reports this as the screen loads, and confirming that dialog
        // finishes the screen.
        RodOrderDetailsActivity_ taken = Robolectric.buildActivity(RodOrderDetailsActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), RodOrderDetailsActivity_.class).putExtra("id", 26)).setup().get();
        assertEquals("该订单已被其他医生抢走", ((TextView) dialog(R.id.tv_context).findViewById(R.id.tv_context)).getText().toString());
        answer(R.id.bt_confirm);
        assertTrue(taken.isFinishing());

        RodOrderDetailsActivity_ open = Robolectric.buildActivity(RodOrderDetailsActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), RodOrderDetailsActivity_.class).putExtra("id", 22)).setup().get();
        waitFor(() -> text(open, R.id.tv_title).equals("领导总是否定我的工作"));
        // The row is changed only after order 22 has loaded as open, so the screen still offers
        // the grab. Only the grab request itself finds the order taken, shows the toast and leaves
        // doctorId "3" in place.
        row("rewardOrders", 22).put("doctorId", "3");
        row("rewardOrders", 22).put("orderState", 1);
        click(open, R.id.bt_rod);
        waitFor(() -> "该订单已被其他医生抢走".equals(toast()));
        assertEquals("3", row("rewardOrders", 22).getString("doctorId"));
    }
}

/*
 * One Robolectric test drives the doctor's listening orders. From the home button it opens the
 * order list, cancels the first order on its details screen and checks that the list shows the
 * change after a refresh. It then starts service on the second order from its row, checks the
 * video call and the chat launch, and opens that order's details to use the chat action there too.
 * Stored orderState values in the appointments table confirm each server-side change.
 */
package com.brivotix.nuanxindengpro.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.ListernOrderActivity;
import com.brivotix.nuanxindengpro.ui.home.ListernOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.home.ListernOrderFragment;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListenOrderTest extends HomeSteps {

    @Test
    public void doctorCancelsOneListeningOrderAndServesAnother() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bt_give_ear_to);
        ListernOrderActivity orders = open(main, ListernOrderActivity.class);
        View tab = fragment(orders, ListernOrderFragment.class);
        // The list holds 3 orders, and the first one awaits confirmation.
        RecyclerView list = list(tab, R.id.recycler_View, 3);
        assertEquals("待确认", itemText(list, 0, R.id.tv_state));

        item(list, 0).findViewById(R.id.bt_intro).performClick();
        ListernOrderDetailsActivity_ details = open(orders, ListernOrderDetailsActivity_.class);
        waitFor(() -> text(details, R.id.tv_status).equals("待确认"));
        assertEquals("李杰", text(details, R.id.tv_nickname));
        tap(details.getWindow().getDecorView(), "取消接单");
        answer(R.id.ok);
        waitFor(() -> text(details, R.id.tv_status).equals("已取消"));
        assertEquals("取消成功!", toast());
        // Cancelling stores state 5 for appointment 5, the order behind row 0.
        assertEquals(5, row("appointments", 5).getIntValue("orderState"));

        // The tab view fetched earlier still belongs to the list screen because no tab was
        // switched, so its refresh layout reloads the same list.
        pullDown(tab.findViewById(R.id.refresh_Layout));
        waitFor(() -> itemText(list, 0, R.id.tv_state).equals("已取消"));
        // Row 1 is appointment 6, and its row bar offers the start-service action directly without
        // the details screen.
        tap(item(list, 1), "发起服务");
        answer(R.id.ok);
        waitFor(() -> itemText(list, 1, R.id.tv_state).equals("咨询中"));
        assertEquals(3, row("appointments", 6).getIntValue("orderState"));
        // Starting service launches the call screen with the video call type.
        assertEquals(AVChatType.VIDEO.getValue(), opened(orders, AVChatActivity.class).getIntExtra(AVChatActivity.EXTRA_CALL_TYPE, 0));
        tap(item(list, 1), "私信");
        // The row's message action opens a chat with that order's account.
        chatOpened(orders, "user103");

        item(list, 1).findViewById(R.id.bt_intro).performClick();
        ListernOrderDetailsActivity_ serving = open(orders, ListernOrderDetailsActivity_.class);
        // The details screen opened from the serving row must show 咨询中 before its own message
        // action is used.
        waitFor(() -> text(serving, R.id.tv_status).equals("咨询中"));
        tap(serving.getWindow().getDecorView(), "私信");
        chatOpened(serving, "user103");
    }
}

/*
 * Robolectric tests drive the doctor's consultation-order screens and check both what they show
 * and the orderState the test server stores for each appointments row. The first test takes orders
 * through the codes seen here. Confirming moves row 1 to 2, starting service moves row 2 to 3, and
 * completing it moves row 2 to 4. The second test changes a row in the store after the list has
 * loaded, so the screen still offers an action the server must refuse. Each step waits for the
 * screen or the store to settle before it asserts.
 */
package com.brivotix.nuanxindengpro.home;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.CounsultOrderActivity;
import com.brivotix.nuanxindengpro.ui.home.CounsultOrderDetalisActivity_;
import com.brivotix.nuanxindengpro.ui.home.CounsultOrderFragment;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConsultOrderTest extends HomeSteps {

    @Test
    public void doctorConfirmsServesAndCompletesConsultations() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bt_consult);
        CounsultOrderActivity orders = open(main, CounsultOrderActivity.class);
        // The first tab lists all 4 orders, and row 0 is a voice consultation.
        RecyclerView all = list(fragment(orders, CounsultOrderFragment.class), R.id.recycler_View, 4);
        assertEquals("语音咨询", itemText(all, 0, R.id.tv_way));

        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The fragment is fetched again after the tab switch because fragment() returns the one on
        // screen, and the earlier view belongs to the first tab.
        View waiting = fragment(orders, CounsultOrderFragment.class);
        RecyclerView list = list(waiting, R.id.recycler_View, 1);
        assertEquals("小雨", itemText(list, 0, R.id.tv_logged_in));
        tap(item(list, 0), "确认接单");
        answer(R.id.ok);
        // A confirmed order leaves the waiting tab, so its count drops from 1 to 0 once the server
        // answers.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("接单成功!", toast());
        assertEquals(2, row("appointments", 1).getIntValue("orderState"));

        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(2).select();
        View tab = fragment(orders, CounsultOrderFragment.class);
        // Refresh so this tab reloads from the store after the confirmation above, before its 2
        // rows are counted.
        pullDown(tab.findViewById(R.id.refresh_Layout));
        RecyclerView serving = list(tab, R.id.recycler_View, 2);
        // Row 1 of this tab is appointment 2, as the orderState checks below show.
        item(serving, 1).findViewById(R.id.bt_intro).performClick();
        CounsultOrderDetalisActivity_ details = open(orders, CounsultOrderDetalisActivity_.class);
        waitFor(() -> text(details, R.id.tv_status).equals("待服务"));
        assertEquals("视频咨询", text(details, R.id.tv_way));
        tap(details.getWindow().getDecorView(), "发起服务");
        answer(R.id.ok);
        waitFor(() -> text(details, R.id.tv_status).equals("咨询中"));
        assertEquals(3, row("appointments", 2).getIntValue("orderState"));
        // Starting service must also launch the call screen with the video call type, matching the
        // way shown as 视频咨询.
        assertEquals(AVChatType.VIDEO.getValue(), opened(details, AVChatActivity.class).getIntExtra(AVChatActivity.EXTRA_CALL_TYPE, 0));

        tap(details.getWindow().getDecorView(), "私信");
        chatOpened(details, "user102");
        tap(details.getWindow().getDecorView(), "完成咨询");
        answer(R.id.ok);
        waitFor(() -> text(details, R.id.tv_status).equals("已完成"));
        assertEquals(4, row("appointments", 2).getIntValue("orderState"));
        // After completion the button bar under the details is emptied, so no further action is
        // offered.
        assertEquals(0, ((android.view.ViewGroup) details.findViewById(R.id.buttom_layout)).getChildCount());
    }

    @Test
    public void anOrderThePatientCancelledCannotBeConfirmed() {
        login();
        CounsultOrderActivity orders = Robolectric.buildActivity(CounsultOrderActivity.class).setup().get();
        RecyclerView list = list(fragment(orders, CounsultOrderFragment.class), R.id.recycler_View, 4);
        // Only the stored row changes and the list keeps showing the old state, so the confirm
        // below acts on an order that has already moved to 5.
        row("appointments", 1).put("orderState", 5);
        tap(item(list, 0), "确认接单");
        answer(R.id.ok);
        waitFor(() -> "订单状态已变更,请刷新".equals(toast()));
        // The refused confirm leaves the stored state at 5 rather than overwriting it with 2.
        assertEquals(5, row("appointments", 1).getIntValue("orderState"));
    }
}

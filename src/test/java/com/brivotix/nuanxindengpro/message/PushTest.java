/*
 * Tests push notification handling by sending broadcasts straight to MyJPushMessageReceiver, as
 * the push service would. Received order and income pushes are stored as unread and counted, a
 * system-message push is not counted, and a dismissed push stops being unread. Opening a push
 * starts a screen chosen by bizType: order details for 2, system message details for 1, and the
 * main screen for 3. The mine tab's red dot follows the unread count, RxBus events are posted on
 * "refresh" and "refreshUnReadMsg", and the last test checks that the push components are
 * registered.
 */
package com.brivotix.nuanxindengpro.message;

import static com.brivotix.nuanxindengpro.message.MessageTabTest.messageTab;
import static com.brivotix.nuanxindengpro.message.MessageTabTest.showTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.rxbus.RxBus;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.service.MyJCommonService;
import com.brivotix.nuanxindengpro.service.MyJPushMessageReceiver;
import com.brivotix.nuanxindengpro.service.MyJpushService;
import com.brivotix.nuanxindengpro.service.MyWakedResultReceiver;
import com.brivotix.nuanxindengpro.ui.home.CounsultOrderDetalisActivity_;
import com.brivotix.nuanxindengpro.ui.message.SystemMassageActivity;
import com.brivotix.nuanxindengpro.ui.message.SystemNewDetailActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.wzgiceman.dao.PushMessageDaoManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushTest extends AppTest {
    /**
     * An order push of bizType 2: its relObjectId 1 becomes both the stored push id and the "id"
     * extra of the order screen.
     */
    private static final String ORDER = "{\"bizType\":\"2\",\"doctorType\":\"0\",\"relObjectId\":1,\"title\":\"订单消息\",\"content\":\"您有一个新的图文咨询订单\"}";

    /** Hands the app's receiver a notification as the push service does. */
    private static Intent push(String action, String extras) {
        // The broadcast is aimed explicitly at the receiver class, and idling the looper lets it
        // run. The next activity the application started is returned, or null when none was.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setClass(app, MyJPushMessageReceiver.class)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushedOrderIsStoredCountedOpenedAndReadInTheSystemMessages() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(main, R.id.tab_mine);
        View redDot = main.findViewById(R.id.red_dot);
        // No push has arrived yet, so the red dot starts hidden.
        assertEquals(View.GONE, redDot.getVisibility());

        push(JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED, ORDER);
        assertEquals("1", PushMessageDaoManager.getInstance().getAllUnReadMsg().get(0).getPushId());
        assertEquals(1, Utils.getUnreadMessageCount());
        // The dot changes while the mine tab stays shown, without showing the tab again.
        assertEquals("the dot follows the push on screen", View.VISIBLE, redDot.getVisibility());

        Intent order = push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, ORDER);
        assertEquals(CounsultOrderDetalisActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("id", 0));

        // Read from the system messages: the mine tab's message button leads there.
        main.findViewById(R.id.bt_message).performClick();
        View header = messageTab(main).findViewById(R.id.bt_system_massage);
        waitFor(() -> header.getVisibility() == View.VISIBLE);
        header.performClick();
        SystemMassageActivity messages = Robolectric.buildActivity(SystemMassageActivity.class, started(main)).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The system message list shows four rows. Opening the detail of row 1 leaves no unread
        // push, and showing the mine tab again hides the dot.
        waitFor(() -> list.getChildCount() == 4);
        list.getChildAt(1).findViewById(R.id.cv_detail).performClick();
        assertEquals(0, Utils.getUnreadMessageCount());
        showTab(main, R.id.tab_mine);
        assertEquals(View.GONE, redDot.getVisibility());
    }

    @Test
    public void aCouponPushWithoutAnIdArrivesAndIsDismissedLikeTheOthers() {
        // A bizType 4 push without relObjectId is taken in and dismissed like the rest, leaving
        // nothing unread.
        push(JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED, "{\"bizType\":\"4\"}");
        push(JPushMessageReceiver.ACTION_NOTIFICATION_DISMISSED, "{\"bizType\":\"4\"}");
        assertEquals(0, Utils.getUnreadMessageCount());
    }

    @Test
    public void eachKindOfPushIsCountedPostedAndOpenedByItsType() throws Exception {
        List<String> posted = new ArrayList<>();
        // One plain object is the subscriber key for both tags, so the single unregister in
        // finally removes both callbacks.
        Object listener = new Object();
        for (String tag : new String[]{"refresh", "refreshUnReadMsg"}) {
            RxBus.getDefault().subscribe(listener, tag, new RxBus.Callback<String>() {
                @Override
                public void onEvent(String s) {
                    posted.add(tag);
                }
            });
        }
        try {
            // A system message is not counted; a tap opens that message.
            push(JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED, "{\"bizType\":\"1\",\"relObjectId\":3}");
            // A bizType 1 push leaves the count at 0, and opening it starts
            // SystemNewDetailActivity with relObjectId 3 as its id.
            assertEquals(0, Utils.getUnreadMessageCount());
            Intent system = push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, "{\"bizType\":\"1\",\"relObjectId\":3}");
            assertEquals(SystemNewDetailActivity.class.getName(), system.getComponent().getClassName());
            assertEquals(3, system.getIntExtra("id", 0));

            // Income is counted, refreshes the home page, and a tap opens the main screen; a dismissed one is no longer unread.
            String income = "{\"bizType\":\"3\",\"relObjectId\":12}";
            push(JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED, income);
            assertEquals(1, Utils.getUnreadMessageCount());
            assertEquals(MainActivity.class.getName(), push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, income).getComponent().getClassName());
            push(JPushMessageReceiver.ACTION_NOTIFICATION_DISMISSED, income);
            assertEquals(0, Utils.getUnreadMessageCount());
            // The whole sequence of posts over the five broadcasts is compared, so an added,
            // dropped or reordered post fails the test.
            assertEquals("[refreshUnReadMsg, refresh, refreshUnReadMsg, refreshUnReadMsg]", posted.toString());
        } finally {
            RxBus.getDefault().unregister(listener);
        }

        // The push service's components are registered.
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> service : new Class<?>[]{MyJCommonService.class, MyJpushService.class}) {
            assertTrue(app.getPackageManager().getServiceInfo(new ComponentName(app, service), 0) != null);
        }
        assertTrue(app.getPackageManager().getReceiverInfo(new ComponentName(app, MyWakedResultReceiver.class), 0) != null);
    }
}

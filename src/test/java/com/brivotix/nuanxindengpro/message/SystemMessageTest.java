/*
 * Drives the system message screens under Robolectric against the rows held in server.store(): the
 * message tab header opens the list, each row's card opens a screen picked by the row's business
 * type, an unknown id gives a toast on the detail screen, and drag gestures on the refresh layout
 * page the list forward and reload it from the top. Each test calls login before building any
 * screen. Navigation is checked by intent: every next screen is built from the intent the previous
 * one started. The list helper waits for an exact row count plus laid-out children, which the
 * child-view assertions depend on.
 */
package com.brivotix.nuanxindengpro.message;

import static com.brivotix.nuanxindengpro.message.MessageTabTest.messageTab;
import static com.brivotix.nuanxindengpro.message.MessageTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.CounsultOrderDetalisActivity_;
import com.brivotix.nuanxindengpro.ui.message.SystemMassageActivity;
import com.brivotix.nuanxindengpro.ui.message.SystemNewDetailActivity;
import com.brivotix.nuanxindengpro.ui.mine.discount.DiscountCouponActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SystemMessageTest extends AppTest {

    /**
     * Waits for both the adapter count and at least one laid-out child: getChildAt returns null
     * until the RecyclerView has laid out rows, so checking the count alone would race the layout.
     */
    private static RecyclerView list(SystemMassageActivity activity, int n) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == n && list.getChildCount() > 0);
        return list;
    }

    /** Taps the card of a row and gives the screen it opens. */
    private static Intent open(SystemMassageActivity activity, RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // requested row must be in the visible part of the list.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cv_detail).performClick();
        // started gives the intent the activity launched last, which the callers check and build
        // the next screen from.
        return started(activity);
    }

    @Test
    public void tabOpensSystemMessagesAndOneMessageWithItsText() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = messageTab(main).findViewById(R.id.bt_system_massage);
        // The header shows up only after the tab has loaded, so the test waits for VISIBLE before
        // clicking it.
        waitFor(() -> header.getVisibility() == View.VISIBLE);
        header.performClick();
        Intent intent = started(main);
        assertEquals(SystemMassageActivity.class.getName(), intent.getComponent().getClassName());

        // The list screen is built from the exact intent the tab started, so any extras the tab
        // puts on it reach the screen.
        SystemMassageActivity messages = Robolectric.buildActivity(SystemMassageActivity.class, intent).setup().get();
        // Four rows are expected; the first is checked field by field and the second by title
        // only, which fixes the order the list shows them in.
        RecyclerView list = list(messages, 4);
        assertEquals("审核消息", shown(list.getChildAt(0), R.id.tv_tilte));
        assertEquals("您的执业资质已通过审核", shown(list.getChildAt(0), R.id.tv_content));
        assertEquals("2024-05-10 09:30", shown(list.getChildAt(0), R.id.tv_date));
        assertEquals("订单消息", shown(list.getChildAt(1), R.id.tv_tilte));

        intent = open(messages, list, 0);
        assertEquals(SystemNewDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail intent carries id 3, taken from row 0's message and not its position, so the
        // detail screen loads the message by that id.
        assertEquals(3, intent.getIntExtra("id", 0));
        SystemNewDetailActivity detail = Robolectric.buildActivity(SystemNewDetailActivity.class, intent).setup().get();
        // The title arrives after a load and is waited on; the body is compared trimmed so leading
        // or trailing whitespace in the rendered text does not fail the check.
        waitFor(() -> text(detail, R.id.tv_title).equals("审核消息"));
        assertEquals("您提交的执业资质已通过审核，现在可以接诊了。", text(detail, R.id.tv_detail).trim());
    }

    @Test
    public void rowsOpenTheScreenOfTheirBusinessTypeAndAnUnknownMessageIsRefused() {
        login();
        SystemMassageActivity messages = Robolectric.buildActivity(SystemMassageActivity.class).setup().get();
        RecyclerView list = list(messages, 4);
        // Row 1 opens the order detail screen with id 1 and row 3 the coupon screen with id 401,
        // so the target screen depends on each row's business type and each carries its own id
        // extra.
        Intent order = open(messages, list, 1);
        assertEquals(CounsultOrderDetalisActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("id", 0));
        Intent coupon = open(messages, list, 3);
        assertEquals(DiscountCouponActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals(401, coupon.getIntExtra("id", 0));

        // The intent names no component; the detail screen is built straight from it with id 99,
        // which the test expects to find no message for.
        Intent unknown = new Intent().putExtra("id", 99);
        SystemNewDetailActivity detail = Robolectric.buildActivity(SystemNewDetailActivity.class, unknown).setup().get();
        // The toast is awaited first; the title still being empty afterwards shows nothing was
        // filled in for the missing message.
        waitFor(() -> "消息不存在".equals(toast()));
        assertEquals("", text(detail, R.id.tv_title));
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownStartsOver() {
        // Eighteen rows, ids 10 to 27, join the four existing ones: 4 + 18 = 22, so the first page
        // is expected to hold 20 and pull-up to add the other 2.
        for (int i = 10; i < 28; i++) {
            addMessage(i, "2024-04-" + i + " 12:00");
        }
        login();
        SystemMassageActivity messages = Robolectric.buildActivity(SystemMassageActivity.class).setup().get();
        RecyclerView list = list(messages, 20);
        // Scrolling to row 19 and idling the looper lays out the bottom of the list before the
        // upward drag (dy -300) asks for more.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pull(messages.findViewById(R.id.refreshLayout), -300);
        // 22 rows after the pull-up means the second page was appended to the first, not put in
        // its place.
        list(messages, 22);

        // Message 40 is added after the first load and dated after every other row, so after the
        // pull-down it must be first and the count must drop back to one page of 20.
        addMessage(40, "2024-06-01 08:00");
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(messages.findViewById(R.id.refreshLayout), 300);
        waitFor(() -> list.getAdapter().getItemCount() == 20 && "新消息40".equals(shown(list.getChildAt(0), R.id.tv_tilte)));
    }

    /**
     * Every added row has userId "1", bizType 1 and a title built from its id: id 40 gives 新消息40,
     * the title the reload check looks for.
     */
    private static void addMessage(int id, String time) {
        JSONObject message = new JSONObject();
        message.put("id", id);
        message.put("userId", "1");
        message.put("bizType", 1);
        message.put("title", "新消息" + id);
        message.put("pushTimeStr", time);
        server.store().table("systemMessages").add(message);
    }

    /** A finger drag on the view by dy pixels: down, past the slop, on, up. */
    private static void pull(View view, int dy) {
        // All four events share down time t and are spaced 20 ms apart, so the view sees them as
        // one gesture.
        long t = SystemClock.uptimeMillis();
        // Upward drags start low and downward ones high, so for dy ±300 the finger moves between y
        // 400 and y 100 either way.
        float y = dy < 0 ? 400 : 100;
        // Worked through for dy -300: ys is 400, 380, 100, 100; for dy 300 it is 100, 120, 400,
        // 400.
        float[] ys = {y, y + Math.signum(dy) * 20, y + dy, y + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            // Only the down event may go unconsumed; every move and the up must be handled by the
            // view, or the assertion fails.
            assertTrue(view.dispatchTouchEvent(event) || i == 0);
            event.recycle();
        }
        // Idling runs the refresh or load-more work the gesture posted before the caller starts
        // waiting on the list.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

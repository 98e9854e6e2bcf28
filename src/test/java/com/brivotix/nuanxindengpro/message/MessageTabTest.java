/*
 * Tests the messages tab and provides the helpers the other message tests import. The tab's header
 * row shows the newest system message from the server's "systemMessages" table and hides when
 * there is none. Below it is a recent contacts list fed by MsgService. Switching to another tab
 * and back reloads the header. The helpers choose a tab by clicking its button and idling the main
 * looper, find the tab's fragment view, and wait on the contacts list.
 */
package com.brivotix.nuanxindengpro.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.MessageFragment;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageTabTest extends AppTest {

    /** The launcher with the messages tab chosen, as a user taps it. */
    static View messageTab(MainActivity main) {
        showTab(main, R.id.tab_message);
        // showTab has already idled the looper, so the fragment switch has run. The first
        // MessageFragment's view is returned, and an AssertionError is raised when there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no messages tab");
    }

    /** Taps a tab button (a radio button: no click listener, its group switches the tab). */
    static void showTab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(View view, int id) {
        // Reads the text of the TextView with that id inside a row or the header.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The recent contacts list under the messages tab, once it shows at least n rows. */
    static RecyclerView recentList(MainActivity main, int n) {
        // The contacts list has no id of its own here; it is the first child of the recent
        // contacts container.
        RecyclerView list = (RecyclerView) ((ViewGroup) main.findViewById(R.id.recent_contacts_fragment)).getChildAt(0);
        // At least n rows are needed rather than exactly n, since the test reads only the first
        // ones.
        waitFor(() -> list.getChildCount() >= n);
        return list;
    }

    @Test
    public void tabShowsNewestSystemMessageAndRecentContacts() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        msgService.saveRecentContact("patient2", "医生您好");
        msgService.saveRecentContact("patient1", "[语音通话]");
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = messageTab(main);
        View header = tab.findViewById(R.id.bt_system_massage);
        // The header row starts hidden and becomes visible once a system message has been loaded.
        waitFor(() -> header.getVisibility() == View.VISIBLE);
        assertEquals("审核消息", shown(header, R.id.tv_name));
        assertEquals("2024-05-10 09:30", shown(header, R.id.tv_date));
        assertEquals("您的执业资质已通过审核", shown(header, R.id.tv_context));

        RecyclerView recent = recentList(main, 2);
        // patient1 was saved after patient2, so it takes the top row with its last message text.
        assertEquals("patient1", shown(recent.getChildAt(0), R.id.tv_name));
        assertEquals("[语音通话]", shown(recent.getChildAt(0), R.id.tv_context));
        assertEquals("patient2", shown(recent.getChildAt(1), R.id.tv_name));

        // A newer message on the server shows when the tab is shown again.
        JSONObject message = new JSONObject();
        // Message 9 for user "1" has a later push time than the one shown, so it becomes the
        // header's message.
        message.put("id", 9);
        message.put("userId", "1");
        message.put("bizType", 1);
        message.put("title", "平台公告");
        message.put("subtitle", "端午节放假安排");
        message.put("pushTimeStr", "2024-06-01 08:00");
        server.store().table("systemMessages").add(message);
        // Showing another tab and then this one again is what makes the header reload.
        showTab(main, R.id.tab_home);
        showTab(main, R.id.tab_message);
        waitFor(() -> shown(header, R.id.tv_context).equals("端午节放假安排"));

        // With no system message at all the header row goes away.
        server.store().table("systemMessages").clear();
        showTab(main, R.id.tab_home);
        showTab(main, R.id.tab_message);
        waitFor(() -> header.getVisibility() == View.GONE);
    }
}

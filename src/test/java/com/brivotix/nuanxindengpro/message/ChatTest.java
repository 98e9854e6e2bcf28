/*
 * Checks that tapping a recent contact under the messages tab opens a one-to-one chat with that
 * account. After the chat screen has been shown, that contact moves to the top of the list when
 * the launcher comes back. Contacts are seeded through MsgService.saveRecentContact before login,
 * and the contact saved last shows first.
 */
package com.brivotix.nuanxindengpro.message;

import static com.brivotix.nuanxindengpro.message.MessageTabTest.messageTab;
import static com.brivotix.nuanxindengpro.message.MessageTabTest.recentList;
import static com.brivotix.nuanxindengpro.message.MessageTabTest.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChatTest extends AppTest {
    @Test
    public void recentContactTapOpensTheChatWithThatPatientAndPutsItFirst() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        msgService.saveRecentContact("patient3", "医生，药怎么吃？");
        msgService.saveRecentContact("patient4", "谢谢医生");
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        messageTab(main);
        RecyclerView recent = recentList(main, 2);
        // patient4 was saved last, so it takes row 0 and patient3 sits at row 1.
        assertEquals("patient3", shown(recent.getChildAt(1), R.id.tv_name));

        recent.getChildAt(1).findViewById(R.id.item_layout).performClick();
        Intent chat = started(main);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("patient3", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        // The user info for doctor1 is served with the name 李医生.
        assertEquals("李医生", NIMClient.getUserInfo("doctor1").getName());
        // The launcher is paused and stopped while the chat screen is built from the started
        // intent, as happens when the chat opens over it. Restarting the launcher then puts
        // patient3 first.
        controller.pause().stop();
        Robolectric.buildActivity(P2PMessageActivity.class, chat).setup();

        controller.restart().resume();
        waitFor(() -> shown(recent.getChildAt(0), R.id.tv_name).equals("patient3"));
        assertEquals("patient4", shown(recent.getChildAt(1), R.id.tv_name));
    }
}

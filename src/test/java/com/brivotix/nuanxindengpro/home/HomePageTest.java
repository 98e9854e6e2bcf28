/*
 * Tests of the doctor's home tab, which check the profile header, four counters and the list of
 * reward questions with its two filter spinners. They also cover the online/offline toggle and the
 * gate that asks an uncertified doctor to certify. home() builds a fresh MainActivity and returns
 * the on-screen IndexHomePageFragment_ view, and text() reads a TextView under that view. Tests
 * change rows in the server store and then pull down on the refresh layout so that the screen
 * reloads from them.
 */
package com.brivotix.nuanxindengpro.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.EnterAuthenticationActivity_;
import com.brivotix.nuanxindengpro.ui.fragment.IndexHomePageFragment_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomePageTest extends HomeSteps {

    /**
     * Each call builds a new MainActivity, so the views of one call are not shared with another.
     */
    static View home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return fragment(main, IndexHomePageFragment_.class);
    }

    /**
     * Reads the text shown by the TextView of that id under root. The cast fails if the id names
     * some other kind of view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsTheDoctorCountsAndOpenRewards() {
        login();
        View home = home();
        RecyclerView list = list(home, R.id.index_list, 3);
        // Header fields are waited for instead of asserted at once because they fill in from a
        // server reply, possibly after the list.
        waitFor(() -> text(home, R.id.tv_name).equals("李明"));
        assertEquals("国家二级心理咨询师", text(home, R.id.tv_details));
        assertEquals("在线", text(home, R.id.tv_on_line));
        assertEquals("1", text(home, R.id.tv_num_1));
        assertEquals("1", text(home, R.id.tv_num_2));
        assertEquals("1", text(home, R.id.tv_num_3));
        // The fourth counter reads 2 while the other three read 1.
        assertEquals("2", text(home, R.id.tv_num_4));
        assertEquals("异地恋总是没有安全感怎么办", itemText(list, 0, R.id.tv_context));
        assertEquals("文字", itemText(list, 1, R.id.tv_way));
        // Checks the row layout: a row must span the full list width.
        assertEquals("a row fills the list's width", list.getWidth(), item(list, 0).getWidth());

        Spinner classify = home.findViewById(R.id.bt_all);
        // The category spinner has no adapter until the categories arrive, and then it holds 4
        // entries.
        waitFor(() -> classify.getAdapter() != null && classify.getAdapter().getCount() == 4);
        // Picking entry 2 filters the list down to the one question of that category.
        classify.setSelection(2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("领导总是否定我的工作", itemText(list, 0, R.id.tv_context));

        home.findViewById(R.id.tv_on_line).performClick();
        // Tapping the status reveals the log-out option, which is otherwise not visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_loinout).getVisibility());
        home.findViewById(R.id.tv_loinout).performClick();
        waitFor(() -> text(home, R.id.tv_on_line).equals("下线"));
        // Going offline stores loginState 2 for user 1 and shows the label 下线.
        assertEquals(2, row("users", "1").getIntValue("loginState"));

        // The new question is built from row 22 so that it carries every field a listed question
        // needs, with its own id, title and answerWay 1.
        JSONObject posted = (JSONObject) row("rewardOrders", 22).clone();
        posted.put("id", 27);
        posted.put("title", "加班太多怎么调节");
        posted.put("answerWay", 1);
        server.store().table("rewardOrders").add(posted);
        pullDown(home.findViewById(R.id.refresh_Layout));
        // After the refresh the list shows 4 rows, because the added question is among them.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        ((Spinner) home.findViewById(R.id.bt_screen)).setSelection(1);
        // The bt_screen spinner at entry 1 keeps 2 rows, and the added question sorts second.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("加班太多怎么调节", itemText(list, 1, R.id.tv_context));
    }

    @Test
    public void aRefreshWithNoCategoriesKeepsTheShownOnesPickable() {
        login();
        View home = home();
        RecyclerView list = list(home, R.id.index_list, 3);
        Spinner classify = home.findViewById(R.id.bt_all);
        waitFor(() -> classify.getAdapter() != null && classify.getAdapter().getCount() == 4);
        // The categories table is emptied and order 21's state is set to 1, and after the refresh
        // these changes leave 2 rows.
        server.store().table("rewardClassify").clear();
        row("rewardOrders", 21).put("orderState", 1);
        pullDown(home.findViewById(R.id.refresh_Layout));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Entry 3 is still selectable, which shows that the spinner kept the categories it already
        // had when the refresh brought none.
        classify.setSelection(3);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("和妈妈沟通总是吵架", itemText(list, 0, R.id.tv_context));
    }

    @Test
    public void anUncertifiedDoctorIsAskedToCertifyFirst() {
        login();
        row("users", "1").put("checkState", 0);
        // A checkState of 0 together with Fist_Open set makes the home tab raise the certification
        // prompt on start.
        Constant.Fist_Open = true;
        View home = home();
        Dialog ask = dialog(R.id.ok);
        assertEquals("您还未进行入驻认证,认证通过后可查看内容", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        answer(R.id.ok);
        opened((Activity) home.getContext(), EnterAuthenticationActivity_.class);
        // While the doctor is uncertified the question list stays empty.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.index_list)).getAdapter().getItemCount());

        // Once checkState is 2, a refresh alone brings back the 3 questions.
        row("users", "1").put("checkState", 2);
        pullDown(home.findViewById(R.id.refresh_Layout));
        list(home, R.id.index_list, 3);
    }
}

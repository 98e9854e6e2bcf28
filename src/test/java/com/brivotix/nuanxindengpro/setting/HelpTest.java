/*
 * Tests sending feedback, the help centre's article list with pull-to-refresh, opening an article,
 * and the privacy article reached from about us. Each screen is opened from the previous one
 * through the shared open and next helpers, and results are checked both on screen and in the
 * server's feedbacks table. title reads a row's title from the laid-out list.
 */
package com.brivotix.nuanxindengpro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.FeedbackOpinionActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.AboutUsActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.HelpArticleDetailActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.HelpCentreActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.SettingActivity_;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** Feedback, the help centre and its articles, about us. */
public class HelpTest extends SettingTest {

    @Test
    public void sendsFeedbackAndReadsHelpAndAboutUs() {
        SettingActivity_ settings = settings();
        FeedbackOpinionActivity feedback = open(settings, R.id.bt_feedback);
        type(feedback, R.id.ed_idea, "希望增加夜间模式");
        click(feedback, R.id.bt_submit);
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        // The feedback row records the logged-in user's id, "1", together with the typed text.
        JSONObject sent = server.store().table("feedbacks").getJSONObject(0);
        assertEquals("1", sent.getString("userId"));
        assertEquals("希望增加夜间模式", sent.getString("content"));

        HelpCentreActivity help = open(settings, R.id.bt_help);
        RecyclerView list = help.findViewById(R.id.recycler_list);
        // The help centre lists three articles. Row 0 and row 2 are checked, and row 1 is opened
        // below.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("如何修改登录密码？", title(list, 0));
        assertEquals("收货地址如何管理？", title(list, 2));
        SmartRefreshLayout refresh = help.findViewById(R.id.refreshLayout);
        // autoRefresh returns true only when a refresh can start. A second true after the list
        // reloads therefore shows that the first refresh ended once its reply arrived.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getChildCount() == 3);
        assertTrue("the refresh ended with its reply", refresh.autoRefresh());
        // The second row opens the detail screen for the payment-password article.
        list.getChildAt(1).performClick();
        HelpArticleDetailActivity article = next(help);
        waitFor(() -> text(article, R.id.tv_title).equals("如何设置支付密码？"));

        AboutUsActivity_ about = open(settings, R.id.bt_about_us);
        // The privacy link in about us opens the same article detail screen, titled 隐私政策.
        HelpArticleDetailActivity privacy = open(about, R.id.bt_privacy);
        waitFor(() -> text(privacy, R.id.tv_title).equals("隐私政策"));
    }

    /**
     * The row index is a child index, so only rows that are already laid out can be read.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void refusesEmptyFeedback() {
        FeedbackOpinionActivity feedback = open(settings(), R.id.bt_feedback);
        // An empty submission is refused with a toast. The screen stays open and no feedback row
        // is stored.
        click(feedback, R.id.bt_submit);
        assertEquals("请输入您的意见", toast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.store().table("feedbacks").size());
    }
}

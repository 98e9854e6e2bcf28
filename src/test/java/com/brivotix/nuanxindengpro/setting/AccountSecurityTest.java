/*
 * Tests binding and unbinding social accounts on the account security screen, checked both in the
 * screen's rows and in the server's socialBinds table. Before each bind click, the tests choose
 * the platform account it sees by setting the social.uid and social.name system properties.
 * signInToPlatforms sets them and signOutOfPlatforms clears them. Clearing runs after every test,
 * and one test also calls it partway through to reach the case where no account is signed in.
 */
package com.brivotix.nuanxindengpro.setting;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.setting.DoctorMySettingAccountsSecurityActivity_;

import org.junit.After;
import org.junit.Test;

/** Binding and unbinding WeChat, QQ and Weibo on the account security screen. */
public class AccountSecurityTest extends SettingTest {

    /**
     * Runs after each test, so a platform account set by one test never reaches the next.
     */
    @After
    public void signOutOfPlatforms() {
        System.clearProperty("social.uid");
        System.clearProperty("social.name");
    }

    /**
     * Both properties stay set until they are replaced or cleared, so every later bind click uses
     * this account.
     */
    private static void signInToPlatforms(String uid, String name) {
        System.setProperty("social.uid", uid);
        System.setProperty("social.name", name);
    }

    @Test
    public void bindsTwoPlatformsAndUnbindsOne() {
        DoctorMySettingAccountsSecurityActivity_ security = open(settings(), R.id.bt_account_security);
        // The phone row reading 已绑定 shows that the screen has loaded its bindings, so the other
        // rows are only read after that.
        waitFor(() -> text(security, R.id.tv_phone).equals("已绑定"));
        assertEquals("未绑定", text(security, R.id.tv_weixin));

        signInToPlatforms("wx-openid-1", "微信小李");
        click(security, R.id.bt_weiixn_layout);
        waitFor(() -> text(security, R.id.tv_weixin).equals("已绑定(微信小李)"));
        // This replaces the WeChat values in the same properties, so the QQ click binds the QQ
        // account and not the WeChat one.
        signInToPlatforms("qq-openid-1", "QQ小李");
        click(security, R.id.bt_qq_layout);
        waitFor(() -> text(security, R.id.tv_QQ).equals("已绑定(QQ小李)"));
        assertEquals("未绑定", text(security, R.id.tv_weibo));
        assertEquals(2, server.store().table("socialBinds").size());

        click(security, R.id.bt_weiixn_layout);
        // Clicking a row that is already bound asks for confirmation in a dialog, and ok in that
        // dialog unbinds it.
        clickDialog(R.id.ok);
        waitFor(() -> text(security, R.id.tv_weixin).equals("未绑定"));
        assertEquals("解绑成功", toast());
        assertEquals("已绑定(QQ小李)", text(security, R.id.tv_QQ));
        // After WeChat is unbound, the QQ row is the only one left, so it sits at index 0.
        assertEquals("qq-openid-1", server.store().table("socialBinds").getJSONObject(0).getString("openid"));
    }

    @Test
    public void refusesAnAccountOfAnotherUserOrNoAccount() {
        // A row owned by user 2 with the openid that the test then signs in with for Weibo.
        JSONObject other = new JSONObject();
        other.put("userId", "2");
        other.put("type", "3");
        other.put("openid", "wb-openid-2");
        server.store().table("socialBinds").add(other);
        DoctorMySettingAccountsSecurityActivity_ security = open(settings(), R.id.bt_account_security);
        waitFor(() -> text(security, R.id.tv_phone).equals("已绑定"));

        signInToPlatforms("wb-openid-2", "微博用户");
        click(security, R.id.bt_weibo_layout);
        waitFor(() -> "该账号已绑定其他用户".equals(dialogText(R.id.tv_context)));
        assertEquals("未绑定", text(security, R.id.tv_weibo));

        // Called in the middle of the test so that the QQ click finds no signed-in account. The
        // table then still holds only the one seeded row.
        signOutOfPlatforms();
        click(security, R.id.bt_qq_layout);
        assertEquals("失败：没有已登录的QQ账号", toast());
        assertEquals(1, server.store().table("socialBinds").size());
    }
}

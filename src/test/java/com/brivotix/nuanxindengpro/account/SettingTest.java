/*
 * Checks the settings screen of a logged-in user: the cache-size label, the version and merchant
 * phone, clearing the cache through a confirm dialog, and logging out. Logging out must empty the
 * local token, remove the server's token for the user and send the app back to login.
 */
package com.brivotix.nuanxindengpro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.SettingActivity_;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingTest extends AccountTest {
    @Test
    public void clearsTheCache() throws Exception {
        login();
        // 5 × 1024 = 5120 bytes, shown as 5.00KB, so the label counts this picture as the cache.
        File cached = picture("cached.jpg", 5 * 1024);
        SettingActivity_ setting = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        assertEquals("5.00KB", text(setting, R.id.tv_cache));
        assertEquals("v1.0", text(setting, R.id.tv_version));
        waitFor(() -> "400-800-1234".equals(text(setting, R.id.tv_merchant_phone)));
        click(setting, R.id.bt_clear);
        dialog().findViewById(R.id.ok).performClick();
        // Two seconds of main-looper time are run so that any delayed clearing work is done before
        // the file is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(cached.exists());
        // An empty cache shows as 0KB, with no decimals.
        assertEquals("0KB", text(setting, R.id.tv_cache));
    }

    @Test
    public void logsOut() throws Exception {
        login();
        SettingActivity_ setting = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        click(setting, R.id.bt_drop_out);
        clickText(dialog(), "确定");
        // Logout waits on a server reply, so the test polls until the local token is empty.
        waitFor(() -> SPUtils.getAuthentication().isEmpty());
        assertEquals("退出登录成功 !", toast());
        assertNull(user(PHONE).getString("authentication"));
        assertEquals(LoginActivity_.class.getName(), started(setting).getComponent().getClassName());
    }
}

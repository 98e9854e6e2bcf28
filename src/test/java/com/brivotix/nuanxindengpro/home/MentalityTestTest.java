/*
 * One Robolectric test checks the home button that opens the mental-health self-test. While the
 * test is enabled, the button opens a screen whose title and web page come from the first row of
 * the assess table. Once that row's state is set to 0, the same button shows a toast and opens no
 * screen.
 */
package com.brivotix.nuanxindengpro.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.MentalityTestActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MentalityTestTest extends HomeSteps {

    @Test
    public void homePageOpensTheCurrentTestUnlessItIsDisabled() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bt_test);
        MentalityTestActivity test = open(main, MentalityTestActivity.class);
        assertEquals("心理健康自评量表", text(test, R.id.tv_title));
        // The web view loads the URL given by the assess row.
        assertEquals("http://app.example/assess/scl90.html", shadowOf((WebView) test.findViewById(R.id.webview)).getLastLoadedUrl());

        // With state 0 the test counts as disabled, so the second click must be refused.
        server.store().table("assess").getJSONObject(0).put("state", 0);
        click(main, R.id.bt_test);
        waitFor(() -> "当前测试已被禁用".equals(toast()));
        // A null result here means no further screen was started after the refusal.
        assertEquals(null, started(main));
    }
}

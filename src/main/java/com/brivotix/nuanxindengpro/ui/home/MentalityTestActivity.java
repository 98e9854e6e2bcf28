/*
 * Builds a screen that shows a web page. Its title and address both come from the launching
 * intent's extras, and it sets up the WebView through WebInit.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.WebInit;

/**
 * 心理测试: 打开首页传来的 "url", 标题为 "title"
 */
public class MentalityTestActivity extends BBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would otherwise return null and
        // throw on cast use.
        setContentView(R.layout.activity_mentality_test);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // The helper is chained: setWebView, then init_2, then laod_url. getStringExtra returns
        // null when "url" is missing from the intent.
        new WebInit().setWebView((WebView) findViewById(R.id.webview)).init_2()
                .laod_url(getIntent().getStringExtra("url"));
    }
}

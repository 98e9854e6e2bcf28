/*
 * Wraps one WebView in a fluent chain. setWebView must be called first, because init_2 and
 * laod_url dereference the stored field and throw a NullPointerException while it is null. After
 * that, init_2 turns on the settings and installs the link handler, and laod_url opens a page.
 */
package com.brivotix.nuanxindengpro.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView的初始化和加载
 */
public class WebInit {

    private WebView webView;

    public WebInit setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    /**
     * 打开JS，页面按屏幕宽度显示，页内的链接仍在这个WebView里打开
     */
    public WebInit init_2() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps each followed link
                // inside this WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        return this;
    }

    /**
     * 加载网页
     */
    public void laod_url(String url) {
        webView.loadUrl(url);
    }
}

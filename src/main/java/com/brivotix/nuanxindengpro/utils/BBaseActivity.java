/*
 * Base screen that registers itself with ActivityCollectorUtil for its lifetime, creates its Api,
 * and styles the status bar. onCreate applies the white style, and setContentView(layout, mode)
 * can switch to the transparent style afterwards. Each setContentView triggers onContentChanged,
 * which makes a bt_back view finish the screen. Subclasses override onNext to handle replies by
 * method name.
 */
package com.brivotix.nuanxindengpro.utils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

/**
 * 所有页面的基类
 * Gives each screen an Api whose replies come to the screen's own onNext/onError, keeps the
 * screen in ActivityCollectorUtil while it lives, and styles the status bar.
 */
public class BBaseActivity extends RxFragmentActivity implements HttpOnNextListener {

    /*状态栏样式：内容延伸到透明的状态栏下面*/
    public static final int STATUS_BAR_TRANSLUCENT = 2;

    public Api mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so ActivityCollectorUtil's finish helpers can
        // reach this screen while it lives.
        ActivityCollectorUtil.addActivity(this);
        setStatusBarWhite();
        mApi = new Api(this, this);
    }

    /**
     * 设置布局并选择状态栏样式
     *
     * @param mode 2: 透明状态栏，页面从屏幕顶端开始(顶部留出状态栏高度由页面自己处理)；
     *             其他: 白色状态栏，深色图标
     */
    public void setContentView(int layoutResID, int mode) {
        // This runs onContentChanged, which wires bt_back, before the status bar style is applied.
        setContentView(layoutResID);
        if (mode == STATUS_BAR_TRANSLUCENT) {
            setStatusBarTranslucent();
        } else {
            setStatusBarWhite();
        }
    }

    private void setStatusBarWhite() {
        // The light-status-bar flag (dark icons) exists only from API 23, so older devices keep
        // their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces every flag, so this also clears the layout-fullscreen
        // flags that the translucent style sets.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void setStatusBarTranslucent() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // The layout flags let content draw under the transparent bar; because they replace
            // the whole value, the light-bar flag is dropped and the icons turn light.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // setStatusBarColor is unavailable before API 21, so the window flag makes the bar
            // translucent instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 标题栏的返回按钮(bt_back)默认关闭页面，页面自己设置的点击事件会替换它
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View bt_back = findViewById(R.id.bt_back);
        // A layout without bt_back is left alone.
        if (bt_back != null) {
            bt_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }

    /**
     * 请求成功，子类按method处理
     */
    @Override
    public void onNext(String resulte, String method) {
    }

    /**
     * 请求失败，默认提示错误信息
     */
    @Override
    public void onError(ApiException e, String method) {
        Toast.makeText(this, e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
    }
}

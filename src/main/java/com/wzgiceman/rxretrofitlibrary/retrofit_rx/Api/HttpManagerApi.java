/*
 * Links a request to an HttpManager. init stores the activity and base URL, and creates the
 * manager with the listener and interceptor. getRetrofit then builds Retrofit from the connection
 * time and base URL, and doHttpDeal checks the network before handing the observable and this
 * object to the manager. init must run first, because manager and appCompatActivity are set only
 * there.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.AppUtil;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

import rx.Observable;

public class HttpManagerApi extends BaseApi {
    private HttpManager manager;
    private RxFragmentActivity appCompatActivity;
    private Observable observable;

    public void init(HttpOnNextListener listener, RxFragmentActivity appCompatActivity, String baseUrl, Interceptor httpInterceptor) {
        this.appCompatActivity = appCompatActivity;
        setBaseUrl(baseUrl);
        manager = new HttpManager(listener, appCompatActivity, httpInterceptor);
    }

    /**
     * Delegates to the manager created in init, so calling it before init fails on a null manager.
     */
    protected Retrofit getRetrofit() {
        return manager.getReTrofit(getConnectionTime(), getBaseUrl());
    }

    /**
     * 执行http请求，无网络时提示
     */
    public void doHttpDeal(Observable observable) {
        // Without a network a toast is shown and the request is dropped. The observable field
        // keeps its previous value.
        if(!AppUtil.isNetworkAvailable(appCompatActivity)){
            Toast.makeText(appCompatActivity, "当前网络不可用,请检查网络情况", Toast.LENGTH_SHORT).show();
            return;
        }
        // The observable is stored before the manager runs it, so getObservable() returns the
        // request in progress.
        this.observable = observable;
        manager.httpDeal(observable,this);
    }
    public Observable getObservable() {
        return observable;
    }

    /**
     * Returns null. The observable comes in through doHttpDeal instead.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        return null;
    }
}

/*
 * Builds a Retrofit for an api and runs a request observable on it, tied to the activity's
 * lifecycle and shown with an optional progress dialog. The api builds its observable on the
 * client from getReTrofit; httpDeal subscribes on the IO scheduler and delivers on the main
 * thread. Each string item and any error goes to the one listener held here, tagged with the api's
 * method, and errors are first turned into ApiException. The activity is held softly, so if that
 * reference is cleared there is no dialog and no lifecycle binding.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.lang.ref.SoftReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * http交互处理类
 * Builds the Retrofit of an api and runs its requests: off the main thread, with the answer and
 * any error handed to the listener on the main thread, and ended when the activity is destroyed.
 */
public class HttpManager {
    private HttpOnNextListener onNextListener;
    /**
     * Soft, so this manager does not keep a finished activity alive; get() may later return null,
     * and httpDeal copes with that.
     */
    private SoftReference<RxFragmentActivity> appCompatActivity;
    private Interceptor interceptor;

    public HttpManager(HttpOnNextListener onNextListener, RxFragmentActivity appCompatActivity, Interceptor interceptor) {
        this.onNextListener = onNextListener;
        this.appCompatActivity = new SoftReference<>(appCompatActivity);
        this.interceptor = interceptor;
    }

    /**
     * 获取Retrofit对象
     *
     * @param connectTime 连接超时(秒)
     * @param baseUrl     基础地址，须以"/"结尾
     */
    public Retrofit getReTrofit(int connectTime, String baseUrl) {
        //手动创建一个OkHttpClient并设置超时时间缓存等设置
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect timeout comes from the api, in seconds; read and write timeouts keep
        // OkHttpClient's defaults.
        builder.connectTimeout(connectTime, TimeUnit.SECONDS);
        // A null interceptor is simply left out, so the manager works without one.
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        /*创建retrofit对象*/
        return new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * 处理http请求
     * The method tag is read when the request starts, so a later setMethod on the same api does
     * not relabel an answer still on its way.
     */
    public void httpDeal(Observable observable, BaseApi api) {
        final String method = api.getMethod();
        // Read once, so the dialog and the lifecycle binding below see the same activity even if
        // the soft reference is cleared meanwhile.
        final RxFragmentActivity activity = appCompatActivity.get();
        final ProgressDialog pd;
        if (api.isShowProgress() && activity != null && !activity.isFinishing()) {
            pd = new ProgressDialog(activity);
            pd.setMessage("加载中...");
            pd.setCanceledOnTouchOutside(false);
        } else {
            pd = null;
        }
        // The cast assumes the api's observable emits strings, which fits the scalars converter
        // set up in getReTrofit.
        Observable<String> request = ((Observable<String>) observable)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
        // Without an activity the request is not bound and runs until it ends or its subscription
        // is dropped.
        if (activity != null) {
            /*生命周期管理*/
            request = request.compose(activity.<String>bindUntilEvent(ActivityEvent.DESTROY));
        }
        final Subscription subscription = request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog(pd);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog(pd);
                        // Every error reaches the listener as an ApiException, and the raw
                        // throwable stays reachable as its cause.
                        Log.e("Rx", method + " 请求失败---------------->" + e);
                        if (onNextListener != null) {
                            onNextListener.onError(toApiException(e), method);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Items do not close the dialog; only onCompleted or onError does, so it
                        // stays up until the stream ends.
                        if (onNextListener != null) {
                            onNextListener.onNext(s, method);
                        }
                    }
                });
        // A request that has already ended has an unsubscribed subscription; showing the dialog
        // then would leave it open, since dismissProgressDialog only closes a dialog that is
        // showing.
        if (pd != null && !subscription.isUnsubscribed()) {
            // Backing out of the dialog drops the request; its listener then hears nothing.
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    subscription.unsubscribe();
                }
            });
            pd.show();
        }
    }

    private void dismissProgressDialog(ProgressDialog pd) {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * 统一错误处理
     */
    private ApiException toApiException(Throwable e) {
        // Maps by exception type. An HTTP error response keeps its status as the code, e.g. a 404
        // answer gives code 404 with 网络错误. A failed connection or an unresolvable host gives 1001,
        // a socket timeout 1002, and anything else 1000.
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, 1001, "网络中断，请检查您的网络状态");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, 1002, "网络连接超时");
        }
        return new ApiException(e, 1000, "未知错误");
    }
}

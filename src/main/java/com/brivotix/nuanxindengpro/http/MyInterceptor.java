/*
 * Supplies an OkHttp interceptor that stamps each outgoing request with a "token" header read from
 * SPUtils, then logs the status line and URL. It also buffers the whole response body and works
 * out its charset. Every path returns the response it received, so callers still read the body
 * unchanged.
 */
package com.brivotix.nuanxindengpro.http;

import android.util.Log;

import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import rx.Observable;

public class MyInterceptor {

    private Interceptor mInterceptor;

    private final static Charset UTF8 = Charset.forName("UTF-8");

    Api api;

    private static int retryNum = 0;

    private static MyInterceptor instance = null;

    private RxFragmentActivity appCompatActivity;

    private Observable loseObservable;

    /**
     * Only stores the activity and Api; no interceptor exists until getInterceptor is called.
     */
    public MyInterceptor(RxFragmentActivity activity, Api api) {
        appCompatActivity = activity;
        this.api = api;
    }

    public Interceptor getInterceptor() {
        // Each call builds a fresh Interceptor and overwrites mInterceptor, so interceptors handed
        // out earlier stay separate objects.
        mInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // header() replaces any existing "token" header instead of adding a second one.
                // The token is read again on every request, so a newly saved token is used from
                // the next call onward.
                Request.Builder builder = request.newBuilder().header("token", SPUtils.getToken());
                Request build = builder.method(request.method(), request.body()).build();
                Response response = chain.proceed(build);
                Log.d("请求和返回", "<-- " + response.code() + ' ' + response.message() + '\n' + response.request().url());
                Log.d("请求和返回", "token----------------------> [hidden]");

                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // request(Long.MAX_VALUE) loads the whole body into the source's own buffer
                // without consuming it, so later readers still see the full body; a very large
                // response is held entirely in memory.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // charset() returns the charset named in Content-Type, or UTF8 when none
                        // is named. An unknown name throws, and that case is handled below.
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        Log.d("请求和返回", "");
                        Log.d("请求和返回", "Couldn't decode the response body; charset is likely malformed.");
                        Log.d("请求和返回", "<-- END HTTP");
                        return response;
                    }
                }
                return response;
            }
        };
        return mInterceptor;
    }

    /**
     * Returns the response it is given, unchanged.
     */
    private Response anewGetToken(Response response, String bodyStr, Api api) {
        return response;
    }
}

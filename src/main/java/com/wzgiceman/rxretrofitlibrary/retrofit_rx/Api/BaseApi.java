package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 请求数据统一封装类
 * Holds the settings of one request: base url, connection time, the method tag handed back to the
 * listener, and whether a progress dialog shows.
 */
public abstract class BaseApi {
    /*基础url*/
    private String baseUrl;
    /*超时时间-默认6秒*/
    private int connectionTime = 6;
    /*方法-如果需要缓存必须设置这个参数；不需要不用設置*/
    private String method = "";
    /*是否显示加载框*/
    private boolean showProgress = true;
    /*是否需要缓存处理*/
    private boolean cache = false;

    /**
     * 设置参数
     */
    public abstract Observable getObservable(Retrofit retrofit);

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public int getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(int connectionTime) {
        this.connectionTime = connectionTime;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * The value stays until it is set again, so it also applies to the later requests of the same
     * api.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}

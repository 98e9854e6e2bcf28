package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

/**
 * 成功回调处理
 * Both calls arrive on the main thread with the method tag of the request they answer.
 */
public interface HttpOnNextListener {
    /**
     * 成功后回调方法
     *
     * @param resulte 服务器返回的字符串
     * @param method  请求的方法标记
     */
    void onNext(String resulte, String method);

    /**
     * 失败或者错误方法
     *
     * @param e      错误信息
     * @param method 请求的方法标记
     */
    void onError(ApiException e, String method);
}

package com.brivotix.nuanxindengpro.utils.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brivotix.nuanxindengpro.my_interface.OnPayResult;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPay {

    /**
     * orderInfo is the signed order string from the server. The result goes to onPayResult:
     * true only for resultStatus "9000" (支付成功).
     */
    public void pay(Activity activity, String orderInfo, OnPayResult onPayResult) {
        PayTask payTask = new PayTask(activity);
        Map<String, String> result = payTask.payV2(orderInfo, true);
        onPayResult.onPayResult(TextUtils.equals(result.get("resultStatus"), "9000"));
    }
}

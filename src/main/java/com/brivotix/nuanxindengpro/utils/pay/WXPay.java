package com.brivotix.nuanxindengpro.utils.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivotix.nuanxindengpro.ui.pay.PayFailureActivity;
import com.brivotix.nuanxindengpro.utils.Constant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */
public class WXPay {

    /**
     * json is the server's pay reply; its "object" holds WeChat's pay parameters (appid,
     * partnerid, prepayid, package, noncestr, timestamp, sign). names are the result screen, the
     * paying screen's simple name and the order id; they travel in extData, joined by ",", and
     * WXPayEntryActivity splits them when WeChat answers. If WeChat cannot be called (not
     * installed), the order stays unpaid and PayFailureActivity opens.
     */
    public void pay(Activity activity, String json, String[] names) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.WX_APP_ID);
        api.registerApp(Constant.WX_APP_ID);

        PayReq req = new PayReq();
        try {
            JSONObject object = new JSONObject(json).getJSONObject("object");
            req.appId = object.getString("appid");
            req.partnerId = object.getString("partnerid");
            req.prepayId = object.getString("prepayid");
            req.packageValue = object.getString("package");
            req.nonceStr = object.getString("noncestr");
            req.timeStamp = object.getString("timestamp");
            req.sign = object.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            Intent intent = new Intent(activity, PayFailureActivity.class);
            intent.putExtra("lastActivityName", names[1]);
            activity.startActivity(intent);
            return;
        }
        req.extData = TextUtils.join(",", names);

        if (!api.sendReq(req)) {
            Intent intent = new Intent(activity, PayFailureActivity.class);
            intent.putExtra("lastActivityName", names[1]);
            activity.startActivity(intent);
        }
    }
}

/*
 * Receives WeChat pay results through the SDK's IWXAPI, created in onCreate and fed each incoming
 * intent, and routes on the result code. The PayResp extData must be comma-separated: field 0 is a
 * simple class name in the ui.pay package, field 1 a name handed to PayFailureActivity or
 * ActivityCollectorUtil, and field 2 an order id. For example "A,B,42" on success starts ui.pay.A
 * with orderId "42" and finishes the activity registered as B.
 */
package com.brivotix.nuanxindengpro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.ui.pay.PayFailureActivity;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this newer result, not the one
        // that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only pay responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("Rx", "onPayFinish, errCode = " + resp.errCode);

        String extData  = ((PayResp)resp).extData;
        Log.d("Rx", "onPayFinish, payType = " + extData);
        // A cancel needs at least two fields and a success three, or the array access throws.
        String[] split   = extData.split(",");


        // A user cancel opens the failure screen, telling it which screen field 1 names.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Intent intent = new Intent(WXPayEntryActivity.this ,PayFailureActivity.class);
            intent.putExtra("lastActivityName" ,split[1]);
            startActivity(intent);
            finish();
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            try{
                //解析返回来的数据，进入相对应的类。
                Class<?> aClass = Class.forName("com.brivotix.nuanxindengpro.ui.pay."+split[0]);

                Intent intent = new Intent(WXPayEntryActivity.this ,aClass);
                intent.putExtra("orderId" ,split[2]);

                startActivity(intent);
                // Closes the screen named by field 1 after the next one is started.
                ActivityCollectorUtil.finishActivity(split[1]);
                finish();
            }catch(ClassNotFoundException e){
                e.printStackTrace();
                Log.e("Rx","反射获取类出错了---->"+e);
                finish();
            }
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
            Toast.makeText(this, "支付出错,请联系开发商", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}

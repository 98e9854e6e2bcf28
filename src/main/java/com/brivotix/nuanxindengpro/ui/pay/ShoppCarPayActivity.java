/*
 * Runs checkout for a shop order, where the user picks wallet (payType 3), Alipay (1) or WeChat
 * (2) and then submits payment. onCreate sends three requests (selectBalance, isBind and
 * getOrderPayMoney), and onNext handles every reply by its apiName, sharing payType, payMoney,
 * firstGetPrice and isHasPayPW among them. Confirm does not pay at once: it fetches the current
 * price again, and that reply leads to goPay, which asks for a password only on the wallet path.
 * The doctorShopOrderPay reply then either opens the result screen or passes the payment data to
 * AliPay or WXPay in payResult. Error codes 10013 and 10012 from that request open dialogs that
 * lead to setting or resetting the pay password.
 */
package com.brivotix.nuanxindengpro.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnPayResult;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mine.setting.ForgetPayPwActivity_1;
import com.brivotix.nuanxindengpro.ui.mine.setting.SetPayPasswordActivity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.utils.pay.AliPay;
import com.brivotix.nuanxindengpro.utils.pay.WXPay;
import com.brivotix.nuanxindengpro.view.dialog.CancelPayDialog;
import com.brivotix.nuanxindengpro.view.dialog.InputPayPWDialog;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppCarPayActivity extends BBaseActivity implements View.OnClickListener {
    private String orderId = "", payMoney = "";
    /**
     * The default of 3 matches the wallet box checked in onCreate; the value is sent to the server
     * as text in pay().
     */
    private int payType = 3;

    private TextView tv_price, tv_balance;
    private ImageButton bt_back;
    private Button bt_confirm;
    private CheckBox check_wallet, check_zfb, check_wechat;
    /**
     * The order here is wallet, wechat, zfb, and resetCheck only uses it to clear every box before
     * one is checked again.
     */
    private CheckBox check[] = new CheckBox[3];

    /**
     * Set from the isBind reply and used after a wrong-password error to choose between the
     * forgot-password and set-password screens.
     */
    private boolean isHasPayPW = false;

    @Override
    protected void onStart() {
        super.onStart();
        // The extras are read again each time the screen starts; a price that parses to zero, such
        // as "0" or "0.00", goes straight to the result screen and closes checkout.
        orderId = getIntent().getStringExtra("orderId");
        payMoney = getIntent().getStringExtra("payMoney");
        try {
            if (Double.parseDouble(payMoney) == 0) {
                startActivity(new Intent(ShoppCarPayActivity.this,
                        ShoppCarPayResultActivity.class).putExtra("orderId",
                        orderId));
                finish();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply comes back to onNext under "getOrderPayMoney". This is called once from onCreate,
     * which only shows the price, and again on each confirm tap, which goes on to payment.
     */
    private void getOrderPayMoney() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("authentication", SPUtils.getAuthentication());
        parameter.put("orderId", orderId);
        parameter.put("type", "1");
        mApi.getOrderPayMoney(parameter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay, 2);
        bt_back = (ImageButton) findViewById(R.id.bt_back);
        check_wallet = (CheckBox) findViewById(R.id.check_wallet);
        check_zfb = (CheckBox) findViewById(R.id.check_zfb);
        check_wechat = (CheckBox) findViewById(R.id.check_wechat);
        tv_price = (TextView) findViewById(R.id.tv_price);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        tv_balance = (TextView) findViewById(R.id.tv_balance);


        check_wallet.setChecked(true);
        check = new CheckBox[] { check_wallet, check_wechat, check_zfb };
        orderId = getIntent().getStringExtra("orderId");
        payMoney = getIntent().getStringExtra("payMoney");
        // The intent's amount is shown until the server's price replaces it in onNext.
        tv_price.setText("¥ " + payMoney);
        check_wallet.setChecked(true);

        check_wallet.setOnClickListener(this);
        check_zfb.setOnClickListener(this);
        check_wechat.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
        bt_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A negative answer leaves checkout, while a positive answer keeps the user here.
                new CancelPayDialog(ShoppCarPayActivity.this, (isYes, params) -> {
                	if (!isYes) finish();});
            }
        });
        // The replies may arrive in any order, since onNext matches each one by apiName rather
        // than by sequence.
        mApi.selectBalance(SPUtils.getAuthentication());
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("authentication", SPUtils.getAuthentication());
        mApi.isBind(parameter);

        getOrderPayMoney();

    }

    @Override
    public void onBackPressed() {
        new CancelPayDialog(this, (isYes, params) -> {
           if (!isYes) finish();
           });
    }

    @Override
    public void onClick(View v) {
        // The three boxes act as one exclusive choice: resetCheck clears all of them, then only
        // the tapped box is checked and payType is set to match it.
        switch (v.getId()) {
        case R.id.check_wallet:
            payType = 3;
            resetCheck();
            check_wallet.setChecked(true);
            break;

        case R.id.check_zfb:
            payType = 1;
            resetCheck();
            check_zfb.setChecked(true);
            break;
        case R.id.check_wechat:
            payType = 2;
            resetCheck();
            check_wechat.setChecked(true);
            break;

        case R.id.bt_confirm:
            // The payment itself starts in onNext, once the new price reply arrives and
            // firstGetPrice is already false.
            getOrderPayMoney();
            break;
        }
    }

    /**
     * The first price reply only displays the price, whether or not it matches payMoney. Every
     * later reply starts payment, after consent when the price changed.
     */
    boolean firstGetPrice = true;
    /**
     * For the wallet, the password dialog shows payMoney and passes the entered password as
     * params[0] to pay(); cancelling sends nothing. Other methods pay with an empty password.
     */
    private void goPay() {
        if (payType == 3)
            new InputPayPWDialog(ShoppCarPayActivity.this, payMoney,
                    new YesOrNo() {

                        @Override
                        public void yes_no(boolean isYes, String... params) {
                            if (isYes)
                                pay(params[0]);
                        }
                    });
        else
            pay("");
    }

    private void resetCheck() {
        for (CheckBox cb : check) {
            cb.setChecked(false);
        }
    }

    /**
     * payPwd is added only for the wallet; the third-party methods send just the method, order and
     * authentication.
     */
    private void pay(String pw) {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("authentication", SPUtils.getAuthentication());
        parameter.put("payType", String.valueOf(payType));
        parameter.put("orderId", orderId);
        if (payType == 3)
            parameter.put("payPwd", pw);
        mApi.doctorShopOrderPay(parameter);
    }

    @Override
    public void onNext(String json, String apiName) {
        try {
            JSONObject job = new JSONObject(json);
            // Any other code goes to the else branch below.
            if (job.getInt("code") == 1) {// 成功
                if (apiName.equals("isBind")) {
                    // An isSetPwd of 1 means a pay password exists.
                    isHasPayPW = job.getJSONObject("object").getInt("isSetPwd") == 1;
                }
                if (apiName.equals("selectBalance")) {
                    String balance = new JSONObject(json).getString("object");
                    tv_balance.setText("(钱包余额¥" + balance + ")");
                    // For example, with payMoney "50.00" and a balance of "20.00", the wallet box
                    // becomes unclickable and the selection moves to WeChat (payType 2).
                    if (Utils.numCompare(payMoney, balance) > 0) {// 钱包余额不足
                        check_wallet.setClickable(false);
                        payType = 2;
                        resetCheck();
                        check_wechat.setChecked(true);
                    }
                }
                if(apiName.equals("getOrderPayMoney")){
                    // The price is compared with payMoney as text, so "10" and "10.00" count as a
                    // change and need consent.
                    String price = new JSONObject(json).getString("object");
                    tv_price.setText("¥ "+price);
                    if(price.equals(payMoney)){
                        if(!firstGetPrice){
                            goPay();
                            return;
                        }else{
                            firstGetPrice = false;
                            return;
                        }
                    } else {
                        // A changed price needs explicit consent before paying. The first reply
                        // only displays the price.
                        if(firstGetPrice){
                            firstGetPrice = false;
                            return;
                        }
                        new YesOrNoDialong(this, "确认支付吗?", "订单价格变更为"+price, new YesOrNo() {
                            
                            @Override
                            public void yes_no(boolean isYes, String... params) {
                                if(isYes){
                                    // Storing the accepted price makes the password dialog show
                                    // it, and lets later replies with the same text pay without
                                    // asking again.
                                    payMoney = price;
                                    goPay();
                                }
                            }
                        });
                    }
                }
                if (apiName.equals("doctorShopOrderPay")) {
                    // A wallet success means the server has already charged the order. For the
                    // other methods the reply carries data for the payment app.
                    if (payType == 3) {
                        startActivity(new Intent(this,
                                ShoppCarPayResultActivity.class).putExtra(
                                "orderId", orderId));
                        finish();
                    } else {
                        payResult(json);
                    }
                }
            } else {
                // Failed payment replies with other codes show nothing, because of the return
                // below; failures from other requests fall through to the toast.
                if (apiName.equals("doctorShopOrderPay")) {
                    if (job.getInt("code") == 10013)// 未设置支付密码
                        new YesOrNoDialong(ShoppCarPayActivity.this, "提示",
                                "您尚未设置支付密码,请先设置支付密码", "取消支付", "设置密码",
                                new YesOrNo() {

                                    @Override
                                    public void yes_no(boolean isYes,
                                            String... params) {
                                        // A positive answer opens password setup without closing
                                        // checkout, so the user can come back and confirm again.
                                        if (isYes) {
                                            Intent intent = new Intent();
                                            intent.setClass(
                                                    ShoppCarPayActivity.this,
                                                    SetPayPasswordActivity.class);
                                            startActivity(intent);
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                    else if (job.getInt("code") == 10012) {
                        new YesOrNoDialong(ShoppCarPayActivity.this, "提示",
                                "密码错误,请重新输入", "忘记密码", "重新输入", new YesOrNo() {

                                    @Override
                                    public void yes_no(boolean isYes,
                                            String... params) {
                                        // A negative answer opens the forgot-password screen if a
                                        // password exists, otherwise the set-password screen. A
                                        // positive answer only closes the dialog, so the user taps
                                        // confirm again.
                                        if (!isYes) {
                                            Intent intent = new Intent();
                                            if (isHasPayPW) {
                                                intent.setClass(
                                                        ShoppCarPayActivity.this,
                                                        ForgetPayPwActivity_1.class);
                                            } else {
                                                intent.setClass(
                                                        ShoppCarPayActivity.this,
                                                        SetPayPasswordActivity.class);
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                });
                    }
                    return;
                }
                // Shows the server's message for failures from any request other than
                // doctorShopOrderPay.
                Toast.makeText(this, job.getString("message"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only for non-wallet methods, after the server has accepted the pay request, with the
     * full JSON reply.
     */
    private void payResult(String json) {
        switch (payType) {
        case 1:
            try {
                // The reply's "object" string is passed unchanged to AliPay as its order
                // information.
                String orderInfo = new JSONObject(json).getString("object");
                AliPay aliPay = new AliPay();
                aliPay.pay(this, orderInfo, new OnPayResult() {

                    @Override
                    public void onPayResult(boolean success) {
                        if (success) {
                            startActivity(new Intent(ShoppCarPayActivity.this,
                                    ShoppCarPayResultActivity.class).putExtra(
                                    "orderId", orderId));
                            finish();
                        } else {
                            // This screen is not finished on failure, so PayFailureActivity can
                            // return here.
                            startActivity(new Intent(ShoppCarPayActivity.this,
                                    PayFailureActivity.class).putExtra(
                                            "lastActivityName",
                                            ShoppCarPayActivity.class.getSimpleName()));
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 2:
            WXPay wxPay = new WXPay();
            // WXPay gets the whole reply plus the result screen's name, this class's simple name
            // and the order id.
            wxPay.pay(this, json, new String[] {
                    "ShoppCarPayResultActivity",
                    getClass().getSimpleName(), orderId });
            break;
        case 3:
            startActivity(new Intent(this, ShoppCarPayResultActivity.class)
                    .putExtra("orderId", orderId));
            finish();
            break;

        default:
            break;
        }
    }

}

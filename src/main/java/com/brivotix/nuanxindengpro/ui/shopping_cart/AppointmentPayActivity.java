/*
 * Shows a payment screen for an order whose id and amount arrive as the "orderId" and "payMoney"
 * intent extras, and lets the user pick one of three pay methods. The checked box sets payType
 * (check_wallet 3, check_zfb 1, check_wechat 2), and onClick keeps exactly one box checked.
 * Confirming with type 3 first asks for a pay password in InputPayPWDialog; other types go
 * straight to pay(), which gathers the request fields into a map. The back button and the system
 * back key both open CancelPayDialog and finish only on a false answer.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.view.dialog.CancelPayDialog;
import com.brivotix.nuanxindengpro.view.dialog.InputPayPWDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentPayActivity extends BBaseActivity implements View.OnClickListener {
    private CheckBox check_wallet,check_zfb,check_wechat;
    private ImageButton bt_back;
    private Button bt_confirm;
    private TextView tv_price;
    private String orderId = "",payMoney = "";
    /**
     * Starts at 3 to match check_wallet, which onCreate checks at start.
     */
    private int payType = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay,2);
        bt_back = findViewById(R.id.bt_back);
        check_wallet = findViewById(R.id.check_wallet);
        check_zfb = findViewById(R.id.check_zfb);
        check_wechat = findViewById(R.id.check_wechat);
        tv_price = findViewById(R.id.tv_price);
        bt_confirm = findViewById(R.id.bt_confirm);
        // built once the views exist, otherwise it would only hold nulls
        check = new CheckBox[]{check_wallet,check_wechat,check_zfb};

        check_wallet.setChecked(true);

        check_wallet.setOnClickListener(this);
        check_zfb.setOnClickListener(this);
        check_wechat.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);

        orderId = getIntent().getStringExtra("orderId");
        payMoney = getIntent().getStringExtra("payMoney");

        tv_price.setText("¥ "+payMoney);

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CancelPayDialog(AppointmentPayActivity.this, new YesOrNo() {
                    @Override
                    public void yes_no(boolean b, String... strings) {
                        if (!b){
                            finish();
                        }
                    }
                });
            }
        });
    }

    private CheckBox[] check;



    @Override
    public void onBackPressed() {
        new CancelPayDialog(this, (b, strings) -> {
            if (!b){
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before this listener runs, so tapping the box that is already
        // checked would uncheck it. resetCheck() followed by setChecked(true) checks it again and
        // clears the other two.
        switch(v.getId()){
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
                if (payType == 3){
                    // Only the wallet type needs a password. The dialog shows the amount and, on a
                    // true answer, passes the entered password as the first string.
                    new InputPayPWDialog(this, payMoney, new YesOrNo() {
                        @Override
                        public void yes_no(boolean b, String... strings) {
                            if (b){
                                pay(strings[0]);
                            }
                        }
                    });
                }else {
                    // Other types carry no password, so an empty string is passed and pay() leaves
                    // payPwd out of the map.
                    pay("");
                }

                break;
        }
    }

    /**
     * 支付
     */
    private void pay(String payPwd){
        HashMap<String,String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("payType",String.valueOf(payType));
        map.put("orderId",orderId);
        if (payType == 3){
            map.put("payPwd",payPwd);
        }
    }


    private void resetCheck(){
        for (CheckBox checkBox:check){
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onNext(String response, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") == 1){
                tag.equals("appointmentPay");
            }else {
                // A reply whose code is not 1 shows the server's "message" as a short toast. A
                // reply that is not JSON or lacks these keys only prints the stack trace.
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

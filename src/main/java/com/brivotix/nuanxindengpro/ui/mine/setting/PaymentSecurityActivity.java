/*
 * Shows the payment-security menu and, on a tap, opens one of three screens: setting the payment
 * password, changing it, or starting the forgotten-password flow. onCreate registers this activity
 * as the single click listener for all three buttons, and onClick picks the target screen by view
 * id.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

/**
 * 支付安全: 设置, 修改, 忘记支付密码
 */
public class PaymentSecurityActivity extends BBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_security);
        findViewById(R.id.bt_set_pay_pw).setOnClickListener(this);
        findViewById(R.id.bt_change_pay_pw).setOnClickListener(this);
        findViewById(R.id.bt_forget_pay_pw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id outside the three cases does nothing. Because finish is never called, this menu
        // stays on the back stack under the opened screen.
        switch (v.getId()) {
            case R.id.bt_set_pay_pw:
                startActivity(new Intent(this, SetPayPasswordActivity.class));
                break;
            case R.id.bt_change_pay_pw:
                startActivity(new Intent(this, ChangePaymentPasswordActivity.class));
                break;
            case R.id.bt_forget_pay_pw:
                startActivity(new Intent(this, ForgetPayPwActivity_1.class));
                break;
        }
    }
}

/*
 * Shows the amount just withdrawn, read from the "amount" extra set by the withdrawal screen. A
 * missing extra leaves the price text empty.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.widget.ImageButton;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_withdraw_deposit_succeed)
public class WithdrawDepositSucceedActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_confirm;

    @ViewById(R.id.tv_price)
    TextView tv_price;

    private String amount;

    @AfterViews
    void init(){

        amount = getIntent().getStringExtra("amount");
        tv_price.setText(amount);


    }
}

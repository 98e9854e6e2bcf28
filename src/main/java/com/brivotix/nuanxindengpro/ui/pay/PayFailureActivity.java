/*
 * Shows a payment-failure screen that the shop checkout opens with its own simple class name in
 * the "lastActivityName" extra. The "again" button closes only this screen, so the checkout
 * underneath can be retried. The "back" button and the system back key also ask
 * ActivityCollectorUtil to close that checkout by name.
 */
package com.brivotix.nuanxindengpro.ui.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;

public class PayFailureActivity extends AppCompatActivity {
    private String lastActivityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_failure);
        TextView bt_again = (TextView) findViewById(R.id.bt_again);
        // This holds the caller's simple class name. It is handed to ActivityCollectorUtil
        // to close that screen. It is null if the extra is absent.
        lastActivityName = getIntent().getStringExtra("lastActivityName");
        bt_again.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only this screen is closed; the caller stays open beneath it for another
                // attempt.
                finish();
            }
        });
        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityCollectorUtil.finishActivity(lastActivityName);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() closes this screen, and closing the caller as well makes the back
        // key act like bt_back.
        ActivityCollectorUtil.finishActivity(lastActivityName);
    }
}

/*
 * Fetches a balance value and shows it, with two rows that open other screens. onCreate finds the
 * views and points bt_details at BalanceDetailsActivity_ and bt_money at WithdrawDepositActivity_.
 * It then sends selectBalance with the SPUtils.getAuthentication value. The reply is handled in
 * onNext, which puts the server's object string into tv_blance or shows the server message in a
 * toast.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.WithdrawDepositActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.BalanceDetailsActivity_;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceActivity extends BBaseActivity {
    private ImageButton bt_back;
    private RelativeLayout bt_details;
    private RelativeLayout bt_money;
    private TextView tv_blance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the two-argument setContentView of BBaseActivity rather than the platform one. The
        // findViewById calls below depend on this layout being set first.
        setContentView(R.layout.activity_balanc, 2);

        bt_back = (ImageButton) findViewById(R.id.bt_back);
        bt_details = (RelativeLayout) findViewById(R.id.bt_details);
        bt_money = (RelativeLayout) findViewById(R.id.bt_money);

        tv_blance = (TextView) findViewById(R.id.tv_blance);

        bt_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BalanceActivity.this,BalanceDetailsActivity_.class);
                startActivity(intent);
            }
        });
        bt_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BalanceActivity.this,WithdrawDepositActivity_.class);
                startActivity(intent);
            }
        });
        // Runs after every view is found, so tv_blance is already assigned when the reply is
        // handled.
        mApi.selectBalance(SPUtils.getAuthentication());
    }

    /**
     * Only code 1 counts as success. For example, {"code":1,"object":"20.00"} shows 20.00, and any
     * other code toasts message. A missing key throws JSONException, which is only logged, so the
     * screen keeps its previous text.
     */
    @Override
    public void onNext(String resultString,String apiName){
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            int retCode = jsonObject.getInt("code");
            if (retCode == 1) {
                if(apiName.equals("selectBalance")){
                    final String text = jsonObject.getString("object");
                   tv_blance.setText(text);

                }

            } else {
                Toast.makeText(this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

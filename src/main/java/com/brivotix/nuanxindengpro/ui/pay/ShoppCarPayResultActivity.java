/*
 * Shows the order-paid screen, which is reached from checkout with the order id in the "orderId"
 * extra. "Look order" opens that order's details and closes this screen. The questions button
 * closes three shopping screens by name through ActivityCollectorUtil, sets Constant.select_tab to
 * 2 and closes this screen too, so the user lands on whatever screen remains below with that tab
 * value set.
 */
package com.brivotix.nuanxindengpro.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.OrderDetailsActivity;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.Constant;
import com.brivotix.nuanxindengpro.utils.Utils;

public class ShoppCarPayResultActivity extends BBaseActivity {
    private TextView bt_again, bt_look_order,bt_questions;
    private LinearLayout layout_1, layout_2;
    private String orderId = "";
    boolean isCut = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay_succeed);
        bt_again = (TextView) findViewById(R.id.bt_again);
        bt_look_order = (TextView) findViewById(R.id.bt_look_order);
        bt_questions = (TextView) findViewById(R.id.bt_questions);
        orderId = getIntent().getStringExtra("orderId");
        bt_look_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShoppCarPayResultActivity.this,
                        OrderDetailsActivity.class).putExtra("id",
                                Utils.String2int(orderId)));
                finish();
            }
        });
        bt_questions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Screens are closed by their simple class names; any of them that is not open is
                // simply not matched.
                ActivityCollectorUtil.finishActivity("CommodityDetailsActivity");
                ActivityCollectorUtil.finishActivity("MallOrdersActivity");
                ActivityCollectorUtil.finishActivity("OrderDetailsActivity");
                // A static value set before finishing, read by whichever screen comes up next.
                Constant.select_tab=2;
                finish();
            }
        });
    }

}

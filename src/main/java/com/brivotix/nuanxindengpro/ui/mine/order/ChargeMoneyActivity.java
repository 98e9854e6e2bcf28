/*
 * Shows the detail of one balance entry, passed in the "info" extra as a
 * BalanceDetailsEntity.ObjectBean. It displays the serial number, the cause text, the signed
 * amount, the creation time and, when present, the linked order number. All the work happens once
 * in onCreate, filling the views straight from the entity.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.BalanceDetailsEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

public class ChargeMoneyActivity extends BBaseActivity {

    private ImageButton bt_back;
    private TextView tv_total_price;
    private TextView tv_serial_number;
    private TextView tv_serial_type;
    private TextView tv_payment_mode;
    private TextView tv_order_time;
    private RelativeLayout layout_order;
    private TextView tv_order_number;
    private TextView tv_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_money);

        bt_back = findViewById(R.id.bt_back);

        tv_total_price = findViewById(R.id.tv_total_price);
        tv_serial_number = findViewById(R.id.tv_serial_number);
        tv_serial_type = findViewById(R.id.tv_serial_type);
        tv_payment_mode = findViewById(R.id.tv_payment_mode);
        tv_order_time = findViewById(R.id.tv_order_time);
        layout_order = findViewById(R.id.layout_order);
        tv_order_number = findViewById(R.id.tv_order_number);


        // Without an "info" extra the method returns early and the screen keeps the layout's
        // default texts.
        Intent intent = getIntent();
        BalanceDetailsEntity.ObjectBean detailsEntity = (BalanceDetailsEntity.ObjectBean) intent.getSerializableExtra("info");
        if (detailsEntity == null) {
            return;
        }

        // getId() is converted with toString, so the entity must carry an id.
        tv_serial_number.setText(detailsEntity.getId().toString());
        tv_serial_type.setText(detailsEntity.getDoctorCauseStr());

        // Doctor type 1 is shown as a credit and any other value as a debit. For example, amount
        // 50 with type 1 shows "+50", and with type 2 it shows "-50".
        if (detailsEntity.getDoctorType()==1) {
            tv_total_price.setText("+" + detailsEntity.getAmount());
        } else {
            tv_total_price.setText("-" + detailsEntity.getAmount());
        }
        // The order row is shown only for a non-empty order number and is hidden otherwise.
        if (!detailsEntity.getOrderNum().isEmpty()) {
            layout_order.setVisibility(View.VISIBLE);
            tv_order_number.setText(detailsEntity.getOrderNum());
        } else {
            layout_order.setVisibility(View.GONE);
        }
        tv_order_time.setText(detailsEntity.getCreateDate());
    }



}

/*
 * Form for entering return-shipment logistics for the order id passed in the "id" intent extra.
 * When the finish button is clicked, onClick checks that a company is chosen and that the tracking
 * number and explanation are filled in, then calls setData. setData sends these values with the
 * authentication value through mApi.writeLogistics. onNext closes the screen on success or shows
 * the server's message.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FillInLogisticsOrderActivity extends BBaseActivity implements View.OnClickListener {

    private ImageButton bt_back;

    private TextView bt_finish;

    private RelativeLayout bt_company;

    private RelativeLayout bt_returns_a_single_number;

    private RelativeLayout bt_explain;

    private TextView tv_company;

    private EditText ed_number;

    private EditText ed_explain;

    /**
     * Order id from the intent; it is 0 when the extra is absent, and that value is still sent.
     */
    private int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_logistics_order);

        bt_back = (ImageButton) findViewById(R.id.bt_back);
        bt_finish = (TextView) findViewById(R.id.bt_finish);
        bt_company = (RelativeLayout) findViewById(R.id.bt_company);
        bt_returns_a_single_number = (RelativeLayout) findViewById(R.id.bt_returns_a_single_number);
        bt_explain = (RelativeLayout) findViewById(R.id.bt_explain);
        tv_company = (TextView) findViewById(R.id.tv_company);
        ed_number = (EditText) findViewById(R.id.ed_number);
        ed_explain = (EditText) findViewById(R.id.ed_explain);
        // Only bt_finish is registered with this listener, so onClick always runs the validation
        // branch before setData.
        bt_finish.setOnClickListener(this);


        id = getIntent().getIntExtra("id", 0);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_finish){
           // tv_company still showing the "请选择" placeholder means no company has been picked; the
           // check compares the displayed text literally.
           if (tv_company.getText().toString().equals("请选择")){
               Toast.makeText(this, "请选择物流公司", Toast.LENGTH_SHORT).show();
               return;
           }
            if (ed_number.getText().toString().length() == 0){
                Toast.makeText(this, "请输入物流单号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (ed_explain.getText().toString().length() == 0){
                Toast.makeText(this, "请填写退货说明", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reached only after all three checks pass, because each failed check shows a toast and
        // returns.
        setData();
    }


    @Override
    public void onNext(String data, String method) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getInt("code") == 1){
                // On success the screen closes without a toast.
                if (method.equals("writeLogistics")){
                    finish();
                }
            }else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    private void setData(){
        HashMap<String, String> options = new HashMap<>();
        options.put("authentication", SPUtils.getAuthentication());
        options.put("id", String.valueOf(id));
        options.put("logisticsNumber", ed_number.getText().toString());
        options.put("refundRemark", ed_explain.getText().toString());
        // The text shown in tv_company is sent as-is as the company id value.
        options.put("logisticsCompanyId", tv_company.getText().toString());
        mApi.writeLogistics(options);
    }
}

/*
 * Records the return shipment for an after-sale request. The carrier is chosen in
 * SelectLogisticsActivity, started for result with request code 101, which must answer with result
 * code 102 carrying "logisticesId" and "logisticesName". On finish, the carrier and tracking
 * number are checked, then setData sends the record id, number, remark and carrier id as
 * "writeLogistics". A successful reply shows a toast and closes the screen.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * 填写物流单号
 */
public class FillInLogisticsSingleActivity extends BBaseActivity implements View.OnClickListener {
    private ImageButton bt_back;
    private TextView bt_finish, tv_company;
    private RelativeLayout bt_company, bt_returns_a_single_number, bt_explain;
    private EditText ed_number, ed_explain;
    private int id;
    /**
     * Carrier id from the picker; it stays 0 until a matching result arrives.
     */
    private int logisticesId = 0;
    /**
     * Kept from the picker result; in this class it is only used for the label text.
     */
    private String logisticesName = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_logistics_single);
        bt_back = findViewById(R.id.bt_back);
        bt_finish = findViewById(R.id.bt_finish);
        bt_company = findViewById(R.id.bt_company);
        bt_returns_a_single_number = findViewById(R.id.bt_returns_a_single_number);
        bt_explain = findViewById(R.id.bt_explain);
        tv_company = findViewById(R.id.tv_company);
        ed_number = findViewById(R.id.ed_number);
        ed_explain = findViewById(R.id.ed_explain);

        bt_company.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
        // 0 when the launching intent has no "id" extra.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_company:
                Intent intent=new Intent();
                intent.setClass(FillInLogisticsSingleActivity.this,SelectLogisticsActivity.class);
                startActivityForResult(intent,101);
                break;
            case R.id.bt_finish:
                // The carrier check reads the label, which keeps its placeholder "请选择" until a
                // picker result with a name arrives.
                if (tv_company.getText().toString().equals("请选择")) {
                    Toast.makeText(FillInLogisticsSingleActivity.this, "请选择物流公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ed_number.getText().toString().length()==0) {
                    Toast.makeText(FillInLogisticsSingleActivity.this, "请输入物流单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                setData();
                break;
        }
    }

    @Override
    public void onNext(String json, String type) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("code") == 1) {
                if (type.equals("writeLogistics")){
                    Toast.makeText(FillInLogisticsSingleActivity.this,"填写成功!",Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(FillInLogisticsSingleActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 填写物流数据
     * */
    private void setData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",String.valueOf(id));
        map.put("logisticsNumber",ed_number.getText().toString());
        // The explanation is optional and sent as typed, even when empty.
        map.put("refundRemark",ed_explain.getText().toString());
        map.put("logisticsCompanyId",String.valueOf(logisticesId));
        mApi.writeLogistics(map);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled picker returning RESULT_CANCELED, is ignored and
        // the previous choice stays. Under result code 102 the reply intent is read directly.
        if (requestCode==101&&resultCode==102){
            logisticesId=data.getIntExtra("logisticesId",0);
            logisticesName=data.getStringExtra("logisticesName");
            // A missing name leaves the label unchanged even though the id above is replaced;
            // while the placeholder still shows, finish keeps refusing.
            if (logisticesName!=null){
                tv_company.setText(logisticesName);
            }

        }
    }
}

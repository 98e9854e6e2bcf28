/*
 * Second step of changing the bound phone number. init takes the old phone and code passed by
 * ChangePhoneNumber2Activity, and bt_sendcode requests a code for the new number. bt_finish sends
 * updatePhone with the old and new phone and code plus the SPUtils.getAuthentication value. On
 * success, onNext opens BindingSuccessActivity_ and finishes this screen.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_change_phone_number)
public class ChangePhoneNumberActivity extends BBaseActivity implements View.OnClickListener {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_finish)
    TextView bt_finish;
    @ViewById(R.id.bt_sendcode)
    TextView bt_sendcode;
    @ViewById(R.id.ed_phone)
    EditText ed_phone;
    @ViewById(R.id.ed_verification_code)
    LinearLayout ed_verification_code;
    @ViewById(R.id.ed_code)
    EditText ed_code;

    private  String oldPhone = "";
    private  String oldCode = "";

    @AfterViews
    void init() {
        // getStringExtra gives null when the screen is opened without these extras, for example
        // from ChangePhoneNumber2Activity.bt_next. That null is then put into the updatePhone map.
        oldPhone = getIntent().getStringExtra("oldPhone");
        oldCode = getIntent().getStringExtra("oldCode");


        bt_sendcode.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
    }
    @Click(R.id.bt_finish)
    void bt_finish() {
        Intent intent = new Intent();
        intent.setClass(this,BindingSuccessActivity_.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_finish:
                // Only the code must be non-empty. ed_phone's 11-character rule is applied when
                // requesting a code, not here, so updatePhone takes whatever ed_phone holds.
                if (ed_code.getText().toString().length() > 0) {

                    HashMap<String,String> map = new HashMap<>();
                    map.put("oldPhone",oldPhone);
                    map.put("oldCode",oldCode);
                    map.put("newPhone",ed_phone.getText().toString());
                    map.put("newCode",ed_code.getText().toString());
                    map.put("authentication", SPUtils.getAuthentication());
                    mApi.updatePhone(map);
                } else {
                    Toast.makeText(ChangePhoneNumberActivity.this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_sendcode:
                // Same request shape as the first step's send_verification, with the same fixed
                // type and userType values, but for the number typed here.
                if (ed_phone.getText().toString().length() == 11) {

                    HashMap<String,String> map = new HashMap<>();
                    map.put("phone",ed_phone.getText().toString());
                    map.put("type","4");
                    map.put("userType","1");
                    mApi.send_verification(map);

                } else {
                    Toast.makeText(ChangePhoneNumberActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }
    /**
     * Only an updatePhone reply with code 1 changes screens, and finishing keeps the back button
     * from returning to this form. Other codes toast the server message, and a JSONException is
     * only logged.
     */
    @Override
    public void onNext(String resultString,String apiName){
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            int retCode = jsonObject.getInt("code");
            if (retCode == 1) {
                if(apiName.equals("send_verification")){

                }
                if(apiName.equals("updatePhone")){
                    Intent intent = new Intent();
                    intent.setClass(this,BindingSuccessActivity_.class);
                    startActivity(intent);
                    finish();
                }

            } else {
                Toast.makeText(ChangePhoneNumberActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

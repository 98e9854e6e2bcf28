/*
 * First step of changing the bound phone number: confirming the current number with a verification
 * code. bt_sendcode requests a code for ed_phone through send_verification, and bt_next sends
 * check_verification with the phone and the entered code. On success, onNext opens
 * ChangePhoneNumberActivity_ with both values as the oldPhone and oldCode extras and then
 * finishes.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_change_phone_number2)
public class ChangePhoneNumber2Activity extends BBaseActivity implements View.OnClickListener {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_next)
    TextView bt_next;
    @ViewById(R.id.ed_phone)
    EditText ed_phone;
    @ViewById(R.id.bt_sendcode)
    TextView bt_sendcode;
    @ViewById(R.id.ed_code)
    EditText ed_code;

    private String verification = "";
    @AfterViews
    void init() {
        // init runs from the subclass's onViewChanged after it has attached the @Click listener to
        // bt_next. This call therefore replaces that listener, and bt_next taps reach onClick.
        bt_sendcode.setOnClickListener(this);
        bt_next.setOnClickListener(this);
    }
    /**
     * Opens ChangePhoneNumberActivity_ without the oldPhone and oldCode extras that the
     * check_verification path supplies.
     */
    @Click(R.id.bt_next)
    void bt_next() {
        Intent intent = new Intent();
        intent.setClass(this,ChangePhoneNumberActivity_.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // Only a non-empty code is required; the phone field is sent as it stands, with no
                // length check on this path.
                if (ed_code.getText().toString().length() > 0) {

                    HashMap<String,String> map = new HashMap<>();
                    map.put("phone",ed_phone.getText().toString());
                    map.put("registerCode",ed_code.getText().toString());


                    mApi.check_verification(map);
                } else {
                    Toast.makeText(ChangePhoneNumber2Activity.this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_sendcode:
                // Requires exactly 11 characters, so a 10-digit entry shows the phone-number
                // toast. type and userType are fixed values sent unchanged.
                if (ed_phone.getText().toString().length() == 11) {

                    HashMap<String,String> map = new HashMap<>();
                    map.put("phone",ed_phone.getText().toString());
                    map.put("type","4");
                    map.put("userType","1");
                    mApi.send_verification(map);

                } else {
                    Toast.makeText(ChangePhoneNumber2Activity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                }
                break;

        }


    }

    /**
     * Dispatches on apiName after code 1. The extras repeat the current field contents, and
     * ChangePhoneNumberActivity sends them back as the old phone and code. Any other code toasts
     * the server message, and parse failures are only logged.
     */
    @Override
    public void onNext(String resultString,String apiName){
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            int retCode = jsonObject.getInt("code");
            if (retCode == 1) {
                if(apiName.equals("send_verification")){

                }
                if(apiName.equals("check_verification")){
                    Intent intent = new Intent();
                    intent.setClass(this,ChangePhoneNumberActivity_.class);
                    intent.putExtra("oldPhone",ed_phone.getText().toString());
                    intent.putExtra("oldCode",ed_code.getText().toString());
                    startActivity(intent);
                    finish();
                }

            } else {
                Toast.makeText(ChangePhoneNumber2Activity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

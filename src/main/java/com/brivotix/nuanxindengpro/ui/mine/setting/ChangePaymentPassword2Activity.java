/*
 * Second step of changing the payment password. It receives the already checked old password as
 * the oldPwd extra from ChangePaymentPasswordActivity and validates the two new entries when
 * bt_finish is tapped. It then sends editPayPwd with the new password, the old password and the
 * authentication value, and closes itself when onNext sees success.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePaymentPassword2Activity extends BBaseActivity implements View.OnClickListener{


    private ImageButton bt_back;
    private TextView bt_finish;
    private EditText ed_password;
    private EditText ed_password2;
    private  String oldPwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_payment_password2);

        bt_back = (ImageButton) findViewById(R.id.bt_back);
        bt_finish = (TextView) findViewById(R.id.bt_finish);
        ed_password = (EditText) findViewById(R.id.ed_password);
        ed_password2 = (EditText) findViewById(R.id.ed_password2);

        // getStringExtra returns null if the extra is missing; that null replaces the empty
        // default and is then sent as oldPwd.
        oldPwd = getIntent().getStringExtra("oldPwd");

        bt_finish.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_finish:
                // Only the length is checked, from 6 to 16 inclusive. A 5-character entry shows
                // the hint toast and a 6-character one passes on; the character set named in the
                // toast is not enforced here.
                if (ed_password.getText().toString().length() < 6 || ed_password.getText().toString().length() > 16) {
                    Toast.makeText(ChangePaymentPassword2Activity.this,"请输入6-16位数字,英文及下划线",Toast.LENGTH_SHORT).show();
                } else {
                    if (ed_password2.getText().toString().length() == 0) {
                        Toast.makeText(ChangePaymentPassword2Activity.this,"请再次输入密码",Toast.LENGTH_SHORT).show();
                    } else {
                        // The request is sent only when both fields match exactly. For example,
                        // abc123 and abc123 pass, while abc123 and abc124 show the mismatch toast.
                        if (ed_password2.getText().toString().equals(ed_password.getText().toString())) {
                            HashMap<String,String> map = new HashMap<>();
                            map.put("newPwd",ed_password2.getText().toString());
                            map.put("oldPwd",oldPwd);
                            map.put("authentication", SPUtils.getAuthentication());
                            mApi.editPayPwd(map);
                        } else {
                            Toast.makeText(ChangePaymentPassword2Activity.this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();

                        }
                    }

                }
                break;
        }
    }



    /**
     * Code 1 from editPayPwd shows a success toast and finishes; any other code shows the server
     * message. A JSONException is only logged, leaving the screen open with no feedback.
     */
    @Override
    public void onNext(String resultString,String apiName){
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            int retCode = jsonObject.getInt("code");
            if (retCode == 1) {
                if(apiName.equals("editPayPwd")){
                    Toast.makeText(ChangePaymentPassword2Activity.this,"支付密码修改该成功",Toast.LENGTH_SHORT).show();
                    finish();
                }

            } else {
                Toast.makeText(ChangePaymentPassword2Activity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

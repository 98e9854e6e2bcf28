/*
 * First step of changing the payment password: the user enters the current password, and onClick
 * sends checkOldPayPwd with it and the SPUtils.getAuthentication value. On success, onNext opens
 * ChangePaymentPassword2Activity with that password as the oldPwd extra and closes this screen. A
 * failed check hands the server message to an OnlyContextDialog.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePaymentPasswordActivity extends BBaseActivity implements View.OnClickListener {
    private ImageButton bt_back;
    private TextView bt_next;
    private EditText ed_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_payment_password);

        bt_back = (ImageButton) findViewById(R.id.bt_back);
        bt_next = (TextView) findViewById(R.id.bt_next);
        ed_password = (EditText) findViewById(R.id.ed_password);

        bt_next.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // Any non-empty entry is sent and the server decides whether it is right; an empty
                // field shows a toast instead.
                if (ed_password.getText().toString().length() > 0) {
                    HashMap<String,String> map = new HashMap<>();
                    map.put("authentication", SPUtils.getAuthentication());
                    map.put("oldPwd",ed_password.getText().toString());
                    mApi.checkOldPayPwd(map);


                } else {
                    Toast.makeText(ChangePaymentPasswordActivity.this,"请输入正确的密码",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onNext(String resultString,String apiName){
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            int retCode = jsonObject.getInt("code");
            if (retCode == 1) {
                if(apiName.equals("checkOldPayPwd")){
                    Intent intent = new Intent();
                    intent.setClass(this,ChangePaymentPassword2Activity.class);
                    // The password is read from the field again when the reply arrives, so the
                    // extra carries whatever the field holds at that moment.
                    intent.putExtra("oldPwd",ed_password.getText().toString());
                    startActivity(intent);
                    // Because this screen finishes here, going back from the second step skips it.
                    finish();
                }

            } else {
                new OnlyContextDialog(ChangePaymentPasswordActivity.this,jsonObject.getString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

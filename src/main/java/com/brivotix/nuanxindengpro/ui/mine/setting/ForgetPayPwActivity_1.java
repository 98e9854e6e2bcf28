/*
 * First step of the pay-password reset: it sends a verification code to an 11-character phone
 * number and checks the code the user enters. Send and check requests go through mApi, and the
 * replies come back to onNext by API name. A successful send starts the shared 60-second
 * countdown, whose callback drives the resend label. A successful check passes the phone and code
 * to ForgetPayPwActivity_2 and closes this screen. onDestroy detaches the countdown callback that
 * onCreate attached.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.CallBack;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.DownTimer_60s;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPayPwActivity_1 extends BBaseActivity {

    private EditText ed_phone;
    private EditText ed_verification;
    private TextView tv_get_verification;
    private TextView bt_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_pw);
        ed_phone = findViewById(R.id.ed_phone);
        ed_verification = findViewById(R.id.ed_verification);
        tv_get_verification = findViewById(R.id.tv_get_verification);
        bt_next = findViewById(R.id.bt_next);

        tv_get_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly 11 characters are required before any request is sent; other lengths
                // only show a toast.
                if (ed_phone.getText().toString().length()==11){
                    HashMap<String,String> map=new HashMap<>();
                    map.put("phone",ed_phone.getText().toString());
                    map.put("type","3");
                    map.put("userType","2");
                    mApi.send_verification(map);
                }else{
                    Toast.makeText(ForgetPayPwActivity_1.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                }
            }
        });

        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty code is sent; the server decides whether it is valid.
                if (ed_verification.getText().toString().length()>0){
                    HashMap<String,String> map=new HashMap<>();
                    map.put("phone",ed_phone.getText().toString());
                    map.put("registerCode",ed_verification.getText().toString());
                    mApi.check_verification(map);
                }else {
                    Toast.makeText(ForgetPayPwActivity_1.this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The callback updates this screen's resend label for each countdown value; onDestroy
        // removes it again.
        DownTimer_60s.getTimer().setCallBack(new CallBack() {
            @Override
            public void call(int value, int code, int... ints) {
                // The value -1 re-enables the label as "resend"; any other value, for example 42,
                // shows "42s" and keeps the label unclickable.
                if (value==-1){
                    tv_get_verification.setClickable(true);
                    tv_get_verification.setText("重新获取");
                }else {
                    tv_get_verification.setClickable(false);
                    tv_get_verification.setText(value+"s");
                }
            }
        });
    }

    @Override
    public void onNext(String message, String api) {
        try {
            JSONObject object=new JSONObject(message);
            if (object.getInt("code")==1){
                if (api.equals("send_verification")){
                    Toast.makeText(ForgetPayPwActivity_1.this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                    // The label is disabled before the countdown starts, so this button cannot
                    // send another request until the callback re-enables it.
                    tv_get_verification.setClickable(false);
                    DownTimer_60s.getTimer().start();
                }
                if (api.equals("check_verification")){
                    Intent intent=new Intent();
                    intent.setClass(this,ForgetPayPwActivity_2.class);
                    // The phone and code are read at reply time, so the extras carry whatever the
                    // fields hold when the check succeeds.
                    intent.putExtra("oldPhone",ed_phone.getText().toString());
                    intent.putExtra("oldCode",ed_verification.getText().toString());
                    startActivity(intent);
                    // Finishing means pressing back on step two does not return to this screen.
                    finish();
                }
            }
            else {
                Toast.makeText(ForgetPayPwActivity_1.this,object.getString("message"),Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the callback so the timer no longer touches this destroyed activity's views.
        DownTimer_60s.getTimer().setCallBack(null);
        super.onDestroy();
    }

}

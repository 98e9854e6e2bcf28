/*
 * Second step of the pay-password reset: it takes the phone and verified code from the Intent
 * extras that step one put there, and sends a new password to forgetPayPwd. The finish click
 * checks the entries in order (length, then confirmation present, then match) and stops at the
 * first failure. A successful reply closes the screen; any other code shows the server's message.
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

public class ForgetPayPwActivity_2 extends BBaseActivity implements View.OnClickListener{

    private ImageButton bt_back;

    private TextView bt_finish;

    private EditText ed_password;

    private ImageButton bt_visible;

    private EditText ed_password2;

    private ImageButton bt_visible2;

    /**
     * The empty defaults are replaced in onCreate by the extras; getStringExtra returns null for a
     * missing extra, so a launch without them sends null phone and code.
     */
    private String oldCode="";
    private String oldPhone="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_pw_2);
        bt_back=(ImageButton)findViewById(R.id.bt_back);
        bt_finish=(TextView) findViewById(R.id.bt_finish);
        ed_password=(EditText)findViewById(R.id.ed_password);
        bt_visible=(ImageButton)findViewById(R.id.bt_visible);
        ed_password2=(EditText)findViewById(R.id.ed_password2);
        bt_visible2=(ImageButton)findViewById(R.id.bt_visible2);
        oldCode=getIntent().getStringExtra("oldCode");
        oldPhone=getIntent().getStringExtra("oldPhone");
        bt_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_finish:
                // The first entry must be 6 to 16 characters inclusive: 5 is rejected and 16 is
                // accepted.
                if (ed_password.getText().toString().length()<6||ed_password.getText().toString().length()>16){
                    Toast.makeText(ForgetPayPwActivity_2.this, "请输入6-16位数字,英文及下划线", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation is only checked for being empty here; the equality check that
                // follows covers every other difference.
                if (ed_password2.getText().toString().length()==0){
                    Toast.makeText(ForgetPayPwActivity_2.this, "请再次输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }if (!ed_password.getText().toString().equals( ed_password2.getText().toString())){
                    Toast.makeText(ForgetPayPwActivity_2.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The request combines the new password, the phone and code from step one, and the
                // stored authentication value.
                HashMap<String,String> map=new HashMap<>();
                map.put("newPwd",ed_password2.getText().toString().trim());
                map.put("phone",oldPhone);
                map.put("code",oldCode);
                map.put("newPwd",ed_password2.getText().toString());
                map.put("authentication", SPUtils.getAuthentication());
                mApi.forgetPayPwd(map);
                break;
        }
    }

    @Override
    public void onNext(String message, String api) {
        try {
            JSONObject object=new JSONObject(message);
            // Any code other than 1 shows the server's message and leaves the screen open so the
            // user can retry.
            if (object.getInt("code")==1){
                if (api.equals("forgetPayPwd")){
                    Toast.makeText(ForgetPayPwActivity_2.this,"修改成功",Toast.LENGTH_SHORT).show();
                    // Closes the screen only after the server confirms the change.
                    finish();
                }
            }
            else {
                Toast.makeText(ForgetPayPwActivity_2.this,object.getString("message"),Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            // A reply that cannot be parsed is only logged, so the user gets no message.
            e.printStackTrace();
        }
    }
}

/*
 * Resets a password by phone in three steps: request a code, verify it, then enter and confirm the
 * new password in two dialogs. Clicks send send_verification or check_verification through mApi.
 * Every reply arrives in onNext, which tells the replies apart by API name. A successful check
 * opens the first dialog; its entry is kept in pw_1 until the confirmation dialog's callback
 * compares it and, on a match, sends forgetPayPwd. Success on that call closes the screen.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.view.dialog.ForgetPasswordDialog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BBaseActivity implements View.OnClickListener {


    private ImageButton bt_back;

    private TextView bt_finish;

    private EditText ed_username;

    private EditText ed_code;

    private TextView bt_sendcode;

    /**
     * pw_1 keeps the first dialog's entry until the confirmation callback can compare it; pw_2
     * holds the confirmed entry that is sent.
     */
    private String pw_1="";
    private String pw_2="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        bt_back=findViewById(R.id.bt_back);
        bt_finish=findViewById(R.id.bt_finish);
        ed_username=findViewById(R.id.ed_username);
        bt_sendcode=findViewById(R.id.bt_sendcode);
        ed_code=findViewById(R.id.ed_code);
        bt_finish.setOnClickListener(this);
        bt_sendcode.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_finish:
                // Any non-empty code is accepted here; only the server decides whether it is
                // correct.
                if (ed_code.getText().toString().length()>0){
                    HashMap<String,String> map=new HashMap<>();
                    map.put("phone",ed_username.getText().toString());
                    map.put("registerCode",ed_code.getText().toString());
                    mApi.check_verification(map);
                }else {
                    Toast.makeText(ForgetPasswordActivity.this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_sendcode:
                // Requires exactly 11 characters; for example, a 10-character entry shows the
                // phone-number toast and no request is sent.
                if (ed_username.getText().toString().length()==11){
                    HashMap<String,String> map=new HashMap<>();
                    map.put("phone",ed_username.getText().toString());
                    // Every code request from this screen sends the same fixed type and userType
                    // values.
                    map.put("type","3");
                    map.put("userType","2");
                    mApi.send_verification(map);
                }else{
                    Toast.makeText(ForgetPasswordActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onNext(String message, String api) {
        try {
            JSONObject object=new JSONObject(message);
            // Any code other than 1 shows the server's message and skips all success branches.
            if (object.getInt("code")==1){
                if (api.equals("send_verification")){
                    Toast.makeText(ForgetPasswordActivity.this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                }
                if (api.equals("check_verification")){
                    // The confirmation dialog is built only after the first dialog reports flag
                    // true with an entry in msg[0]; a false flag ends the chain silently.
                    new ForgetPasswordDialog(ForgetPasswordActivity.this, "设置新密码", new YesOrNo() {
                        @Override
                        public void yes_no(boolean flag, String... msg) {
                            if (flag){
                                pw_1=msg[0];
                                new ForgetPasswordDialog(ForgetPasswordActivity.this, "确认密码", new YesOrNo() {
                                    @Override
                                    public void yes_no(boolean flag, String... msg) {
                                        if (flag){
                                            pw_2=msg[0];
                                            // On a mismatch only a toast appears; to retry, the
                                            // user taps finish again, which repeats the code check
                                            // and restarts the dialog chain.
                                            if (pw_1.equals(pw_2)){
                                                HashMap<String,String> map=new HashMap<>();
                                                // Phone and code are read from the fields at this
                                                // moment, along with the stored authentication
                                                // value, so edits made after verification are what
                                                // get sent.
                                                map.put("authentication",SPUtils.getAuthentication());
                                                map.put("phone",ed_username.getText().toString());
                                                map.put("code",ed_code.getText().toString());
                                                map.put("newPwd",pw_2);
                                                mApi.forgetPayPwd(map);
                                            }else {
                                                Toast.makeText(ForgetPasswordActivity.this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }
                                });
                            }
                        }
                    });

                }
                if (api.equals("forgetPayPwd")){
                    Toast.makeText(ForgetPasswordActivity.this,"密码设置成功!",Toast.LENGTH_SHORT).show();
                    // Closes the screen only after the server confirms the new password.
                    finish();
                }
            }
            else {
                Toast.makeText(ForgetPasswordActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Request errors are shown by the base class as a toast.
     */
    @Override
    public void onError(ApiException e, String api) {
        super.onError(e, api);
    }
}

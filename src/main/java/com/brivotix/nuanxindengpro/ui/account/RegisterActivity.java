/*
 * First step of sign-up: the user enters an 11-character phone number and a 6-character code and
 * must tick the agreement box before going on. Sending a code takes two calls: isRegister goes
 * first, and only its success reply leads to send_verification, whose success starts the shared
 * DownTimer_60s. The next button submits the pair to check_verification, and on success
 * SetLoginPasswordActivity_ opens with the phone and code as extras. Every reply whose code is not
 * 1 only shows the server's message.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.CallBack;
import com.brivotix.nuanxindengpro.ui.mine.setting.HelpArticleDetailActivity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.DownTimer_60s;
import com.xw.repo.XEditText;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BBaseActivity{


    @ViewById(R.id.ed_phone)
    XEditText ed_phone;

    @ViewById(R.id.ed_verification)
    XEditText ed_verification;

    @ViewById(R.id.bt_lock_agreement)
    LinearLayout bt_lock_agreement;

    @ViewById(R.id.register_next_btn)
    Button register_next_btn;

    @ViewById(R.id.bt_check)
    CheckBox bt_check;

    @ViewById(R.id.act_register_back)
    LinearLayout act_register_back;

    @ViewById(R.id.act_register_user_icon)
    ImageView act_register_user_icon;

    @ViewById(R.id.act_register_send_sms_code_tv)
    TextView act_register_send_sms_code_tv;

    @AfterViews
    void init(){
        // Points the shared timer's callback at this screen's label: a seconds value of -1 makes
        // it tappable again, and any other value keeps it disabled and shows the count, e.g. 42
        // shows as 42s.
        DownTimer_60s.getTimer().setCallBack(new CallBack() {
            @Override
            public void call(int seconds, int state, int... args) {
                if (seconds==-1){
                    act_register_send_sms_code_tv.setClickable(true);
                    act_register_send_sms_code_tv.setText("重新获取");
                }else {
                    act_register_send_sms_code_tv.setClickable(false);
                    act_register_send_sms_code_tv.setText(seconds + "s");
                }
            }
        });
    }

    @Click(R.id.act_register_send_sms_code_tv)
    void send_sms_code(){
        // Only the length is checked, so any 11 characters pass; 10 digits shows the toast and
        // sends nothing.
        if (ed_phone.getText().toString().length() == 11){
            mApi.isRegister(ed_phone.getText().toString());
        }else {
            Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
        }
    }

    @Click(R.id.bt_lock_agreement)
    void bt_lock_agreement(){
        Intent intent = new Intent();
        intent.setClass(this, HelpArticleDetailActivity.class);
        intent.putExtra("id",2);
        startActivity(intent);
    }

    @Click(R.id.register_next_btn)
    void register_next_btn(){
        // The checks run in order (agreement, phone length, code length), and only the first one
        // that fails shows its toast.
        if (bt_check.isChecked()){
            if (ed_phone.getText().toString().length() == 11){
                if (ed_verification.getText().toString().length()==6){
                    HashMap<String,String> map = new HashMap<>();
                    map.put("phone",ed_phone.getText().toString());
                    map.put("registerCode",ed_verification.getText().toString());
                    mApi.check_verification(map);
                }else {
                    Toast.makeText(this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this,"请阅读并同意用户协议 !",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(String response, String APIName) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code")==1){
                if (APIName.equals("isRegister")){
                    // A success reply from isRegister is what sends the code request; userType and
                    // type are fixed values here.
                    HashMap<String,String> map = new HashMap<>();
                    map.put("phone",ed_phone.getText().toString());
                    map.put("userType","2");
                    map.put("type","1");
                    mApi.send_verification(map);
                }
                if (APIName.equals("send_verification")){
                    Toast.makeText(this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                    // The label is disabled at once, so a second tap can't send another code
                    // before the first timer tick arrives.
                    act_register_send_sms_code_tv.setClickable(false);
                    DownTimer_60s.getTimer().start();
                }
                if (APIName.equals("check_verification")){
                    // Phone and code are read from the fields again when the reply arrives, so any
                    // edit made while the check was pending is what gets passed on.
                    Intent intent = new Intent();
                    intent.setClass(this, SetLoginPasswordActivity_.class);
                    intent.putExtra("phone",ed_phone.getText().toString());
                    intent.putExtra("verification",ed_verification.getText().toString());
                    startActivity(intent);
                }
            }else {
                Toast.makeText(this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer outlives this screen, so it drops the call back that holds this screen's views.
        DownTimer_60s.getTimer().setCallBack(null);
        super.onDestroy();
    }

}

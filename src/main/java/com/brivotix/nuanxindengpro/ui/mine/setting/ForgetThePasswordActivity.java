/*
 * Verifies a phone number by code and then opens FindPasswordActivity_ with the phone and code to
 * finish the password reset. AndroidAnnotations binds the annotated views and runs init after
 * binding; init routes the clicks of both buttons to onClick and attaches the shared 60-second
 * countdown callback to the send label. onClick sends the code request or the code check through
 * mApi. onNext reacts to each reply by API name: a sent code starts the countdown, and a passed
 * check opens the next screen. onDestroy detaches the countdown callback.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.CallBack;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.DownTimer_60s;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.xw.repo.XEditText;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is set from the annotation, and each annotated field is filled with the view that has
 * the matching id.
 */
@EActivity(R.layout.activity_forget_the_password)
public class ForgetThePasswordActivity extends BBaseActivity implements View.OnClickListener {
    @ViewById(R.id.ed_username)
    XEditText ed_username;
    @ViewById(R.id.ed_code)
    XEditText ed_code;
    @ViewById(R.id.bt_sendcode)
    TextView bt_sendcode;
    @ViewById(R.id.bt_next_step)
    Button bt_next_step;

    @Click(R.id.bt_next_step)
    void bt_next_step(){
        Intent intent=new Intent();
        intent.setClass(this,FindPasswordActivity.class);
        startActivity(intent);
    }

    @AfterViews
    void init(){
        bt_sendcode.setOnClickListener(this);
        bt_next_step.setOnClickListener(this);
        DownTimer_60s.getTimer().setCallBack(new CallBack() {
            @Override
            public void call(int value, int code, int... ints) {
                // The value -1 makes the label clickable again and shows "resend"; any other
                // value, for example 30, shows "30s" and keeps it unclickable.
                if (value==-1){
                    bt_sendcode.setClickable(true);
                    bt_sendcode.setText("重新获取");
                }else {
                    bt_sendcode.setClickable(false);
                    bt_sendcode.setText(value+"s");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        DownTimer_60s.getTimer().setCallBack(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_next_step:
                // Any non-empty code is sent for checking; only the server judges whether it is
                // correct.
                if (ed_code.getText().toString().length()>0){
                    HashMap<String,String> map=new HashMap<>();
                    map.put("phone",ed_username.getText().toString());
                    map.put("registerCode",ed_code.getText().toString());
                    mApi.check_verification(map);
                }else {
                    Toast.makeText(ForgetThePasswordActivity.this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_sendcode:
                // Exactly 11 characters are required; other lengths only show a toast and send
                // nothing.
                if (ed_username.getText().toString().length()==11){
                    HashMap<String,String> map=new HashMap<>();
                    map.put("phone",ed_username.getText().toString());
                    map.put("type","3");
                    map.put("userType","2");
                    mApi.send_verification(map);
                }else{
                    Toast.makeText(ForgetThePasswordActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onNext(String message, String api) {
        try {
            JSONObject object=new JSONObject(message);
            if (object.getInt("code")==1){
                if (api.equals("send_verification")){
                    Toast.makeText(ForgetThePasswordActivity.this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                    // Disabled before the countdown starts, so no second code can be requested
                    // from this label until the callback re-enables it.
                    bt_sendcode.setClickable(false);
                    DownTimer_60s.getTimer().start();
                }
                if (api.equals("check_verification")){
                    Intent intent=new Intent();
                    // The next screen gets the phone and code read from the fields at reply time;
                    // this screen stays open beneath it.
                    intent.setClass(this,FindPasswordActivity_.class);
                    intent.putExtra("phone",ed_username.getText().toString());
                    intent.putExtra("registerCode",ed_code.getText().toString());
                    startActivity(intent);
                }
            }
            else {
                // Any code other than 1 shows the server's message and changes nothing else.
                Toast.makeText(ForgetThePasswordActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            // A reply that cannot be parsed is only logged, with no feedback to the user.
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

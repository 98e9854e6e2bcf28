/*
 * Lets the user change their nickname. Views are bound through the @ViewById fields. Tapping
 * finish sends the non-empty text, together with the stored authentication, as an updateUserInfo
 * request. The screen closes only when onNext reports success for that call.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.widget.EditText;
import android.widget.ImageButton;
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

/**
 * Describe： 昵称
 */
@EActivity(R.layout.activity_nick_name)//昵称
public class NickNameActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_finish)
    TextView bt_finish;
    @ViewById(R.id.ed_nickname)
    EditText ed_nickname;

    @AfterViews
    void init(){

    }




    @Click(R.id.bt_finish)
    void bt_finish(){
        // Only an empty field is rejected; the text is not trimmed, so spaces alone pass.
        if (ed_nickname.getText().toString().length() > 0){
            HashMap<String,String> map = new HashMap<>();
            map.put("nickName",ed_nickname.getText().toString());
            map.put("authentication", SPUtils.getAuthentication());
            mApi.updateUserInfo(map);
        }else {
            Toast.makeText(NickNameActivity.this,"请输入昵称" ,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(String data, String apiName) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getInt("code") == 1){
                // Success closes the screen; a failing code shows the server message and leaves
                // the input in place for another try.
                if (apiName.equals("updateUserInfo")){
                    finish();
                }
            }else {
                Toast.makeText(NickNameActivity.this,jsonObject.getString("message") ,Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and the screen stays open.
            e.printStackTrace();
        }
    }
}

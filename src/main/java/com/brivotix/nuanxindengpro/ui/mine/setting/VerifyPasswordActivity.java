/*
 * Password-check screen that compares the typed password with the one stored under USER_PW in
 * SPUtils. On a match it opens SetPasswordActivity_, passing the typed password as oldPwd.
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
import com.brivotix.nuanxindengpro.utils.SPUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_verify_password)
public class VerifyPasswordActivity extends BBaseActivity implements View.OnClickListener {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_next)
    TextView bt_next;
    @ViewById(R.id.ed_password)
    EditText ed_password;
    @ViewById(R.id.bt_visible)
    ImageButton bt_visible;

    /**
     * Makes this activity bt_next's listener. This runs after the subclass attaches its own
     * listener to bt_next and replaces it, so taps go to onClick, not to bt_next().
     */
    @AfterViews
    void init(){
        bt_next.setOnClickListener(this);
    }


    @Click({R.id.bt_next})
    void bt_next(){
        Intent intent=new Intent();
        intent.setClass(this, SetPasswordActivity_.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_next:
                // Empty input shows the format hint instead of being compared; non-empty input is
                // not checked against that format here.
                if (ed_password.getText().toString().length()>0){
                    // 判断密码是否正确
                    Object password = SPUtils.getParam("USER_PW", "");
                    // Uses Object.equals on the stored value, so a match needs it to be a String
                    // with the same text: typed abc123 matches stored abc123.
                    if (ed_password.getText().toString().equals(password)){
                        Intent intent=new Intent();
                        intent.setClass(this, SetPasswordActivity_.class);
                        intent.putExtra("oldPwd",ed_password.getText().toString());
                        startActivity(intent);
                        // Finishing removes this screen, so pressing back on the next screen skips
                        // it.
                        finish();
                    }else {
                        Toast.makeText(this, "密码输入错误", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "请输入6-16位数字,英文及下划线", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Only a successful editLoginPwd reply acts, opening SetPasswordActivity_ without the oldPwd
     * extra; any other code shows the server message.
     */
    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("code") == 1) {
                if (method.equals("editLoginPwd")){
                    Intent intent=new Intent();
                    intent.setClass(this, SetPasswordActivity_.class);
                    startActivity(intent);
                }

            }else {
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

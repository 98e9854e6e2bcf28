/*
 * Second registration step. init reads the phone and code from the intent, register_btn checks the
 * password and sends phone, code and password through mApi.register, and onNext handles the reply.
 * On success it stores the account and password with SPUtils, then opens LoginActivity_ and closes
 * itself. A reply whose code is not 1 shows its message.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.content.Intent;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.xw.repo.XEditText;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册第二步: 设置登录密码, 收到上一步的 "phone" 和 "verification"
 */
@EActivity(R.layout.activity_register_step_two)
public class SetLoginPasswordActivity extends BBaseActivity {

    @ViewById(R.id.setpwd_pwd)
    XEditText setpwd_pwd;
    @ViewById(R.id.setpwd_repwd)
    XEditText setpwd_repwd;

    private String phone;
    private String verification;

    @AfterViews
    void init() {
        // A missing extra gives null here, and that null is put into the request map unchanged.
        phone = getIntent().getStringExtra("phone");
        verification = getIntent().getStringExtra("verification");
    }

    @Click(R.id.register_btn)
    void register_btn() {
        String pwd = setpwd_pwd.getText().toString().trim();
        // Length counts after trim: "  abc123  " has 6 characters and passes, while 5 or 17
        // characters are refused.
        if (pwd.length() < 6 || pwd.length() > 16) {
            Toast.makeText(this, "请输入6-16位密码，可使用英文，数字，符号 !", Toast.LENGTH_SHORT).show();
            return;
        }
        // The repeat is trimmed too, so the two entries may differ only in surrounding spaces.
        if (!pwd.equals(setpwd_repwd.getText().toString().trim())) {
            Toast.makeText(this, "两次输入密码不一致 !", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("registerCode", verification);
        map.put("password", pwd);
        mApi.register(map);
    }

    @Override
    public void onNext(String info, String type) {
        try {
            JSONObject obj = new JSONObject(info);
            if (obj.getInt("code") == 1) {
                if (type.equals("register")) {
                    Toast.makeText(this, "注册成功 !", Toast.LENGTH_SHORT).show();
                    SPUtils.setParam("USER_ACCOUNT", phone);
                    // The password is read again from the field rather than taken from the value
                    // sent, so it matches what was registered only if the field was not edited
                    // meanwhile.
                    SPUtils.setParam("USER_PW", setpwd_pwd.getText().toString().trim());
                    Intent intent = new Intent(this, LoginActivity_.class);
                    // If a LoginActivity_ is already in the task, the activities above it are
                    // closed instead of a second login screen piling on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

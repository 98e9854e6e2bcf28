/*
 * Lets a user set a password for the account id passed through createIntent, together with a phone
 * and a code. The register button checks that both entries have 6 to 16 characters and match, then
 * sends setPassword with the id. A successful setPassword reply saves the password and phone to
 * SPUtils, where LoginActivity.init reads them, and returns to LoginActivity_. A "login" reply
 * instead stores the full session and opens MainActivity.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.entity.LoginInfoEntity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.xw.repo.XEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherSetPasswordActivity extends BBaseActivity implements View.OnClickListener {

    private XEditText ed_pwd, ed_rePwd;
    /**
     * id, phone and code all come from the extras set by createIntent; code is shadowed by a local
     * variable in onNext.
     */
    private String id;
    private String phone;
    private String code;

    public static Intent createIntent(Context context, String id, String phone, String code) {
        return new Intent(context, OtherSetPasswordActivity.class).putExtra("id", id).putExtra("phone", phone).putExtra("code", code);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step_two, 2);

        ed_pwd = (XEditText) findViewById(R.id.setpwd_pwd);
        ed_rePwd = (XEditText) findViewById(R.id.setpwd_repwd);

        id = getIntent().getStringExtra("id");

        findViewById(R.id.register_btn).setOnClickListener(this);

        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn:
                String pwd = ed_pwd.getText().toString().trim();
                String repwd = ed_rePwd.getText().toString().trim();

                // Lengths are taken from the untrimmed fields while the comparison uses trimmed
                // text. For example, "abc123 " (7 characters) and "abc123" pass both checks, and
                // "abc123" is sent.
                if (ed_pwd.length() < 6 || ed_pwd.length() > 16 || ed_rePwd.length() < 6 || ed_rePwd.length() > 16) {
                    Toast.makeText(this, "请输入6-16位密码，可使用英文，数字，符号 !", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!pwd.equals(repwd)) {
                    Toast.makeText(this, "两次输入密码不一致 !", Toast.LENGTH_SHORT).show();
                    return;
                }

                HashMap<String, String> map = new HashMap<>();
                // String.valueOf returns a String unchanged, but a missing "id" extra is sent as
                // the text "null".
                map.put("id", String.valueOf(id));
                map.put("password", pwd);
                mApi.setPassword(map);
                break;
        }
    }

    @Override
    public void onNext(String jsonStr, String type) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            int code = obj.getInt("code");

            if (code == 1) {
                if (type.equals("setPassword")) {
                    // Saving the password and phone here lets the login screen pre-fill both
                    // fields when it opens.
                    SPUtils.setParam("USER_PW", ed_pwd.getText().toString().trim());//APP账号和密码
                    SPUtils.setParam("USER_ACCOUNT", phone);

                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity_.class);
                    // CLEAR_TOP with NEW_TASK brings an existing login screen forward and clears
                    // the activities above it; finish() closes this one either way.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();

                }

                if (type.equals("login")) {
                    loginSucceed(jsonStr);
                }
            } else {
                // A reply whose code is not 1 shows its message, and a JSONException is dropped
                // with no log.
                String msg = obj.getString("message");
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
        }
    }

    private void loginSucceed(String info) {
        try {
            // The password is saved before parsing, so it is kept even if Gson throws on the
            // reply.
            SPUtils.setParam("USER_PW", ed_pwd.getText().toString().trim());//APP账号和密码

            LoginInfoEntity loginInfoEntity = new Gson().fromJson(info, LoginInfoEntity.class);
            SPUtils.setParam("AUTHENTICATION", loginInfoEntity.getObject().getAuthentication());
            SPUtils.setParam("USER_ACCOUNT", loginInfoEntity.getObject().getAccount());
            SPUtils.setParam("NickName", loginInfoEntity.getObject().getNickName());
            SPUtils.setParam("LOGIN_INFO", info);
            SPUtils.setParam("PERSONID", loginInfoEntity.getObject().getId());

            SPUtils.setParam("IM_ACCOUNT", loginInfoEntity.getObject().getIm());
            SPUtils.setParam("IM_TOKEN", loginInfoEntity.getObject().getToken());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "设置密码成功 !", Toast.LENGTH_SHORT).show();

        Intent login = new Intent(this, MainActivity.class);
        startActivity(login);

        finish();
    }

    private void goLogin() {
        HashMap<String, String> map = new HashMap<>();
        // The phone is read from SPUtils rather than from this screen, so it relies on an earlier
        // write such as the one in the setPassword branch.
        String phone = (String) SPUtils.getParam("USER_ACCOUNT", "");
        map.put("phone", phone);
        map.put("password", ed_pwd.getText().toString());
        mApi.login(map);
    }
}

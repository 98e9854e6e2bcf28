/*
 * Second step of changing the login password: it reads the old password from the launching intent
 * and checks that the new one is 6 to 16 characters long and typed the same way twice. It then
 * sends the old password, the new one and the stored authentication through mApi.editLoginPwd.
 * onNext closes the screen on a success reply and shows the server message otherwise.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.widget.EditText;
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
 * 修改登录密码第二步: 输入两次新密码, 旧密码由 VerifyPasswordActivity 以 "oldPwd" 传入
 */
@EActivity(R.layout.activity_change_password)
public class SetPasswordActivity extends BBaseActivity {

    @ViewById(R.id.ed_password)
    EditText ed_password;
    @ViewById(R.id.ed_password2)
    EditText ed_password2;

    private String oldPwd;

    @AfterViews
    void init() {
        // Read once the views are bound. If the launcher omitted oldPwd, it is null and goes into
        // the request map as null.
        oldPwd = getIntent().getStringExtra("oldPwd");
    }

    @Click(R.id.bt_finish)
    void bt_finish() {
        String pwd = ed_password.getText().toString();
        // Both length bounds are inclusive: 5 characters is rejected, 6 and 16 pass, and 17 is
        // rejected.
        if (pwd.length() < 6 || pwd.length() > 16) {
            Toast.makeText(this, "请输入6-16位数字,英文及下划线", Toast.LENGTH_SHORT).show();
            return;
        }
        // This comparison runs only after the length test, so a short pair that matches still gets
        // the length message.
        if (!pwd.equals(ed_password2.getText().toString())) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("oldPwd", oldPwd);
        map.put("newPwd", pwd);
        mApi.editLoginPwd(map);
    }

    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("code") == 1) {
                if (method.equals("editLoginPwd")) {
                    SPUtils.setParam("USER_PW", ed_password.getText().toString());
                    Toast.makeText(this, "登录密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                // Any code other than 1 shows the server's message and leaves the fields as typed
                // so the user can retry.
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply is only logged and the screen stays open.
            e.printStackTrace();
        }
    }
}

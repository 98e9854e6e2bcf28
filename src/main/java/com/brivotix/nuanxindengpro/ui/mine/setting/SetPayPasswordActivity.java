/*
 * Collects a pay password through two chained SetNewPasswordDialog prompts and submits it. The
 * first prompt's entry (msg[0]) is kept in pw_1. The second prompt opens only from the first one's
 * callback and compares its own entry against pw_1. A match sends setPayPwd through the inherited
 * mApi along with the stored login credential. The reply comes back to onNext, which closes the
 * screen on success or shows the server's message otherwise.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.view.dialog.SetNewPasswordDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码: 输入两次六位密码
 */
public class SetPayPasswordActivity extends BBaseActivity {

    /**
     * Holds the first entry between the two dialogs; each new first entry overwrites it, so a
     * retry starts the comparison afresh.
     */
    private String pw_1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        findViewById(R.id.bt_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPassword();
            }
        });
        // Opens the first prompt as soon as the screen appears; the bt_set button reopens it, for
        // example after a mismatch.
        inputPassword();
    }

    private void inputPassword() {
        new SetNewPasswordDialog(this, "设置支付密码", new YesOrNo() {
            @Override
            public void yes_no(boolean flag, String... msg) {
                pw_1 = msg[0];
                new SetNewPasswordDialog(SetPayPasswordActivity.this, "确认支付密码", new YesOrNo() {
                    @Override
                    public void yes_no(boolean flag, String... msg) {
                        if (pw_1.equals(msg[0])) {
                            HashMap<String, String> map = new HashMap<>();
                            // When no one is logged in an empty string is sent, since
                            // getAuthentication returns "" rather than null.
                            map.put("authentication", SPUtils.getAuthentication());
                            map.put("payPwd", msg[0]);
                            // The reply arrives later in onNext, with method "setPayPwd".
                            mApi.setPayPwd(map);
                        } else {
                            Toast.makeText(SetPayPasswordActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject obj = new JSONObject(result);
            // Only code 1 counts as success; any other code shows the reply's message field and
            // leaves the screen open.
            if (obj.getInt("code") == 1) {
                if (method.equals("setPayPwd")) {
                    Toast.makeText(this, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks code or message, only logs the exception; no
            // toast appears and the screen stays open.
            e.printStackTrace();
        }
    }
}

/*
 * Password-reset screen that takes the phone number and code from its launch intent and sends them
 * with the new password to the server. bt_accomplish checks both password fields and calls
 * mApi.resetPassword; onNext handles the reply, and on success blanks the saved password, finishes
 * every collected activity and opens LoginActivity_.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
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
 * desc: 重新设置密码
 */

@EActivity(R.layout.activity_find_password2)
public class FindPasswordActivity extends BBaseActivity {

    @ViewById(R.id.ed_password)
    XEditText ed_password;

    @ViewById(R.id.ed_userpw)
    XEditText ed_userpw;

    @ViewById(R.id.bt_accomplish)
    LinearLayout bt_accomplish;


    @ViewById(R.id.act_register_back)
    LinearLayout act_register_back;

    @ViewById(R.id.bt_visible)
    ImageButton bt_visible;

    @ViewById(R.id.bt_see)
    ImageButton bt_see;

    private String phone = "";
    private String code = "";

    @AfterViews
    void init() {
        // getStringExtra returns null when an extra is absent, which replaces the empty-string
        // defaults and is sent as null in the request.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("registerCode");
    }

    @Click(R.id.bt_accomplish)
    void bt_accomplish() {
        // Checks run in order: first field empty, second field empty, then mismatch. For example
        // "abc" and "abd" pass both emptiness checks and stop at the mismatch toast.
        if (ed_password.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ed_userpw.getText().toString().length() == 0) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ed_userpw.getText().toString().equals(ed_password.getText().toString())) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The two fields are equal at this point, so sending ed_userpw is the same as sending
        // ed_password.
        map.put("password", ed_userpw.getText().toString());
        map.put("code", code);
        mApi.resetPassword(map);
    }

    /**
     * Empty body: a failed request shows nothing, and the user stays on this screen.
     */
    @Override
    public void onError(ApiException e, String mothead) {

    }

    @Override
    public void onNext(String resulet, String mothead) {
        try {
            JSONObject jsonObject = new JSONObject(resulet);
            if (jsonObject.getInt("code") == 1) {
                if(mothead.equals("resetPassword")){
                    // Only the "resetPassword" reply with code 1 blanks the stored "USER_PW",
                    // closes every activity known to ActivityCollectorUtil and opens the login
                    // screen.
                    SPUtils.setParam("USER_PW", "");
                    ActivityCollectorUtil.finishAllActivity();
                    startActivity(new Intent(this, LoginActivity_.class));
                }

            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Account-security screen that shows whether phone, WeChat, Weibo and QQ accounts are linked and
 * lets the user link or unlink the three social ones. init attaches click handling and asks the
 * server for binding status through mApi.isBind; onNext receives every reply, tagged by method
 * name, fills the labels and asks for status again after a bind or unbind. A tap on a social row
 * records bindType, then either confirms and unlinks or starts a UMShareAPI authorization whose
 * listener posts socialBind with that same bindType. onActivityResult hands results to UMShareAPI
 * so the authorization can finish.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.ShareUtils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.Log;

/**
 * 账号安全
 */
@EActivity(R.layout.activity_doctor_my_setting_accounts_security)
public class DoctorMySettingAccountsSecurityActivity extends BBaseActivity implements View.OnClickListener {
    @ViewById
    ImageButton bt_back;

    @ViewById
    RelativeLayout bt_phone_number_layout;
    @ViewById
    RelativeLayout bt_weiixn_layout;
    @ViewById
    RelativeLayout bt_weibo_layout;
    @ViewById
    RelativeLayout bt_qq_layout;
    @ViewById
    RelativeLayout bt_security_layout;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;
    @ViewById(R.id.tv_weixin)
    TextView tv_weixin;
    @ViewById(R.id.tv_weibo)
    TextView tv_weibo;
    @ViewById(R.id.tv_QQ)
    TextView tv_QQ;
    /**
     * The listener set on bt_security_layout here replaces the one attached just before init, so
     * those taps go through the bt_security_layout case of onClick, which opens the same screen.
     */
    @AfterViews
    void init() {
        bt_weiixn_layout.setOnClickListener(this);
        bt_weibo_layout.setOnClickListener(this);
        bt_qq_layout.setOnClickListener(this);
        bt_security_layout.setOnClickListener(this);
        // Labels keep their layout text until the isBind reply reaches onNext.
        isBind();

    }


    @Click
    void bt_back() {
        finish();
    }


    @Click
    void bt_security_layout() {
        Intent intent = new Intent();
        intent.setClass(this, PaymentSecurityActivity.class);
        startActivity(intent);
    }

    /**
     * The stored authentication token is the only parameter; the reply arrives later in onNext
     * with the method name "isBind".
     */
    private void isBind() {
        Map<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        mApi.isBind(map);
    }

    /**
     * Platform code of the last tapped row: 1 WeChat, 2 QQ, 3 Weibo. The same codes are sent as
     * "type" to unbind and socialBind, and authListener reads this field when authorization
     * completes, not when it starts.
     */
    private int bindType = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_qq_layout:
                bindType = 2;
                // onNext writes labels that begin with the "bound" text only when the server
                // reports a link, so this contains test chooses between confirming an unlink and
                // starting authorization.
                if (tv_QQ.getText().toString().contains("已绑定")) {
                    new YesOrNoDialong(DoctorMySettingAccountsSecurityActivity.this, null, "解绑后将无法再用此账号登录仍然解绑？", new YesOrNo() {
                        @Override
                        public void yes_no(boolean isSuccess, String... reason) {
                            if (isSuccess) {
                                unbindAuthslLogin(2);
                            }
                        }
                    });
                } else {
                    new ShareUtils().resetUM(this);
                    // The platform's user data is delivered to authListener.onComplete, which then
                    // posts socialBind.
                    UMShareAPI.get(DoctorMySettingAccountsSecurityActivity.this).getPlatformInfo(DoctorMySettingAccountsSecurityActivity.this, SHARE_MEDIA.QQ, authListener);
                }
                break;
            case R.id.bt_security_layout:
                Intent intent = new Intent();
                intent.setClass(this, PaymentSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_weibo_layout:
                bindType = 3;
                if (tv_weibo.getText().toString().contains("已绑定")) {
                    new YesOrNoDialong(DoctorMySettingAccountsSecurityActivity.this, null, "解绑后将无法再用此账号登录仍然解绑？", new YesOrNo() {
                        @Override
                        public void yes_no(boolean isSuccess, String... reason) {
                            if (isSuccess) {
                                unbindAuthslLogin(3);
                            }
                        }
                    });

                } else {
                    new ShareUtils().resetUM(this);
                    UMShareAPI.get(DoctorMySettingAccountsSecurityActivity.this).getPlatformInfo(DoctorMySettingAccountsSecurityActivity.this, SHARE_MEDIA.SINA, authListener);
                }
                break;
            case R.id.bt_weiixn_layout:
                bindType = 1;
                if (tv_weixin.getText().toString().contains("已绑定")) {
                    new YesOrNoDialong(DoctorMySettingAccountsSecurityActivity.this, null, "解绑后将无法再用此账号登录仍然解绑？", new YesOrNo() {
                        @Override
                        public void yes_no(boolean isSuccess, String... reason) {
                            if (isSuccess) {
                                unbindAuthslLogin(1);
                            }
                        }
                    });

                } else {
                    new ShareUtils().resetUM(this);
                    UMShareAPI.get(DoctorMySettingAccountsSecurityActivity.this).getPlatformInfo(DoctorMySettingAccountsSecurityActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                }

                break;
        }
    }

    /**
     * The reply arrives in onNext as "unbindAuthslLogin", which shows the server's text and
     * reloads the binding status.
     */
    private void unbindAuthslLogin(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("type", String.valueOf(type));
        mApi.unbindAuthslLogin(map);
    }

    /**
     * The reply arrives in onNext as "socialBind"; on success the status is reloaded, on failure
     * the server message appears in a dialog.
     */
    private void socialBind(int type, String openid, String nickName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("type", String.valueOf(type));
        map.put("nickName", nickName);
        map.put("openid", openid);
        mApi.socialBind(map);
    }

    /**第三方授权回调，授权成功后用返回的信息绑定账号*/
    private Map<String,String> otherLoginInfo = new HashMap<>();
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
//默认实现为空
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("Rx","成功了");
            otherLoginInfo = data;
            // Uses the "uid" and "name" entries as openid and nickName; a missing key makes get
            // return null, and that null goes into the request map.
            socialBind(bindType,otherLoginInfo.get("uid"),otherLoginInfo.get("name"));
        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Both the log and the toast show the throwable's message; no retry is made.
            Log.e("Rx","失败："+t.getMessage()); //授权失败。。。
            Toast.makeText(DoctorMySettingAccountsSecurityActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("Rx","取消了");//授权取消了
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 它很重要，这里在你吊起界面返回的时候调用 返回资源*/
        UMShareAPI.get(DoctorMySettingAccountsSecurityActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onNext(String resulet, String mothead) {
        try {
            JSONObject jsonObject = new JSONObject(resulet);
            // Only code 1 counts as success; any other code routes the "message" field to a dialog
            // for socialBind or to a toast for every other method.
            if (jsonObject.getInt("code") == 1) {
                if(mothead.equals("isBind")){
                    JSONObject jsonObject1 = jsonObject.getJSONObject("object");
                    tv_phone.setText(jsonObject1.getInt("isBindPhone")==1?"已绑定":"未绑定");
                    // Example: isBindWeChat 1 with wxName "abc" gives the label "已绑定(abc)", which
                    // still contains the bound text that onClick tests.
                    tv_weixin.setText(jsonObject1.getInt("isBindWeChat")==1?"已绑定("+jsonObject1.getString("wxName")+")":"未绑定");
                    tv_weibo.setText(jsonObject1.getInt("isBindWeiBo")==1?"已绑定("+jsonObject1.getString("weiboName")+")":"未绑定");
                    tv_QQ.setText(jsonObject1.getInt("isBindQQ")==1?"已绑定("+jsonObject1.getString("qqName")+")":"未绑定");
                    // Stores whether a payment password exists as a boolean under "isHasPayPW";
                    // isSetPwd 1 gives true, any other value false.
                    SPUtils.setParam("isHasPayPW", jsonObject1.getInt("isSetPwd")==1?true:false);
                }
                if(mothead.equals("unbindAuthslLogin")){
                    Toast.makeText(this,jsonObject.getString("object"),Toast.LENGTH_SHORT).show();
                    isBind();
                }
                if(mothead.equals("socialBind")){
                    Toast.makeText(this,jsonObject.getString("object"),Toast.LENGTH_SHORT).show();
                    isBind();
                }
            } else {
                if(mothead.equals("socialBind")){
                    new OnlyContextDialog(DoctorMySettingAccountsSecurityActivity.this, jsonObject.getString("message"), new YesOrNo.YesListener() {
                        @Override
                        public void yes(boolean isSuccess, String... objects) {

                        }
                    });
                }else {
                    Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

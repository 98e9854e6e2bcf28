/*
 * Settings screen that shows the cache size, app version and a customer-service phone, and sends
 * taps to sub-screens, cache clearing, dialing and log-out. init runs once views are bound: it
 * fills the cache and version labels locally and asks mApi for the merchant phone. Replies to mApi
 * requests come back through onNext, keyed by method name. Log-out takes two steps: the confirm
 * dialog only sends mApi.logout, and the local sign-out in loginOut runs when onNext sees a
 * successful logout reply. mMaterialDialog is shared by bt_drop_out, loginOut and onStop.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.FeedbackOpinionActivity;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.Constant;
import com.brivotix.nuanxindengpro.utils.DataCleanManager;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;
import com.longsh.optionframelibrary.OptionMaterialDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BBaseActivity {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_account_security)
    RelativeLayout bt_account_security;
    @ViewById(R.id.bt_address_manage)
    RelativeLayout bt_address_manage;
    @ViewById(R.id.bt_clear)
    RelativeLayout bt_clear;
    @ViewById(R.id.bt_about_us)
    RelativeLayout bt_about_us;
    @ViewById(R.id.bt_help)
    RelativeLayout bt_help;
    @ViewById(R.id.bt_customer)
    RelativeLayout bt_customer;
    @ViewById(R.id.bt_feedback)
    RelativeLayout bt_feedback;
    @ViewById(R.id.bt_log_out)
    RelativeLayout bt_log_out;
    @ViewById(R.id.tv_cache)
    TextView tv_cache;//缓存大小
    @ViewById(R.id.tv_version)
    TextView tv_version;//版本号
    @ViewById(R.id.tv_merchant_phone)
    TextView tv_merchant_phone;//客服电话：

    /**
     * Created in init and reused by cleanCache, both to clear the cache and to measure it again.
     */
    private DataCleanManager dataCleanManager;

    /**
     * Null until the log-out row is first tapped; each tap replaces it with a new dialog.
     */
    private OptionMaterialDialog mMaterialDialog;

    /**
     * Runs after views are bound. If measuring the cache throws, the label falls back to a zero
     * size instead of staying blank. The phone label is filled later, in onNext.
     */
    @AfterViews
    void init(){
        dataCleanManager = new DataCleanManager();
        try {
            String totalCacheSize = dataCleanManager.getTotalCacheSize(this);
            tv_cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            tv_cache.setText("0 KB");
        }
        tv_version.setText("v"+ Utils.getVerName(this));
        //客服电话
        mApi.getMerchantPhone();
    }

    @Click({R.id.bt_account_security})
    void bt_account_security(){
        Intent intent=new Intent();
        intent.setClass(this, DoctorMySettingAccountsSecurityActivity_.class);
        startActivity(intent);
    }

    @Click({R.id.bt_address_manage})
    void bt_address_manage(){
        Intent intent=new Intent();
        intent.setClass(this, ReceiveAddressActivity.class);
        startActivity(intent);
    }

    @Click({R.id.bt_clear})
    void bt_clean_cache(){
        cleanCache();
    }


    /**
     * Passes whatever tv_merchant_phone shows now, so before getMerchantPhone succeeds this is the
     * layout's initial text.
     */
    @Click({R.id.bt_customer})
    void bt_call_phone(){
        callPhone(tv_merchant_phone.getText().toString());
    }


    @Click({R.id.bt_about_us})
    void bt_about_us(){
        Intent intent=new Intent();
        intent.setClass(this, AboutUsActivity_.class);
        startActivity(intent);
    }

    @Click({R.id.bt_help})
    void bt_help(){
        Intent intent=new Intent();
        intent.setClass(this, HelpCentreActivity.class);
        startActivity(intent);
    }
    @Click({R.id.bt_feedback})
    void bt_feedback(){
        Intent intent=new Intent();
        intent.setClass(this, FeedbackOpinionActivity.class);
        startActivity(intent);
    }

    /**
     * Confirming only sends mApi.logout; the local sign-out waits for a successful reply in
     * onNext, and a failed reply only shows the server message.
     */
    @Click({R.id.bt_drop_out})
    void bt_drop_out(){
        mMaterialDialog=new OptionMaterialDialog(this);
        mMaterialDialog.setTitle("操作提示")
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mApi.logout();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        }).setCanceledOnTouchOutside(true).show();
    }


    /**
     * Local sign-out, reached only from a successful logout reply, so mMaterialDialog has already
     * been created. It clears the login state and the unread count, sets Constant.Fist_Open, and
     * closes every activity held by ActivityCollectorUtil. It then opens the login screen from
     * this activity before finishing it.
     */
    private void loginOut(){
        mMaterialDialog.dismiss();
        Utils.loginOut();
        Constant.Fist_Open=true;
        Toast.makeText(this,"退出登录成功 !",Toast.LENGTH_SHORT).show();
        ActivityCollectorUtil.finishAllActivity();
        Utils.cleanUnreadMessage();
        startActivity(new Intent(this, LoginActivity_.class));
        finish();
    }


    // 清理缓存
    private void cleanCache(){
        new YesOrNoDialong(this, "提示", "是否开始清理缓存 !", new YesOrNo() {
            @Override
            public void yes_no(boolean ok, String... data) {
                if (ok){
                    // 清理缓存
                    final ProgressDialog dialog=new ProgressDialog(SettingActivity.this);
                    dialog.setCancelable(true);
                    dialog.setMessage("清理缓存中");
                    // The cache is cleared synchronously here, before the progress dialog is even
                    // shown; the dialog and the one-second timer only delay measuring the size
                    // again.
                    dataCleanManager.clearAllCache(SettingActivity.this);
                    dialog.show();
                    // Ticks do nothing; with a 1000 ms total and a 1000 ms interval, onFinish
                    // fires once after about one second.
                    new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long l) {
                        }
                        @Override
                        public void onFinish() {
                            // If measuring again throws, the label shows zero rather than the old
                            // size.
                            try {
                                dialog.dismiss();
                                String totalCacheSize = dataCleanManager.getTotalCacheSize(SettingActivity.this);
                                tv_cache.setText(totalCacheSize);
                            } catch (Exception e) {
                                e.printStackTrace();
                                tv_cache.setText("0KB");
                            }
                        }
                    }.start();
                }
            }
        });
    }

    /*-----拨打电话提示--*/
    public void callPhone(final String phoneNum){
        new YesOrNoDialong(this, "提示", "是否拨打客服电话", new YesOrNo() {
            @Override
            public void yes_no(boolean ok, String... data) {
                if (ok){
                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Receives responses to mApi requests. A code of 1 means success, and the method name picks
     * the action; any other code shows the server's message, whatever the method. A malformed body
     * or a missing key throws JSONException, which is only printed, so the screen stays as it was.
     */
    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("code") == 1) {
                if (method.equals("getMerchantPhone")){
                    tv_merchant_phone.setText(obj.getString("object"));
                }
                if(method.equals("logout")){
                    loginOut();
                }

            }else {
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check is needed because the dialog only exists once the log-out row has been
        // tapped.
        if (mMaterialDialog!=null){
            mMaterialDialog.dismiss();
        }
    }
}

/*
 * Screen that binds a phone number to a social-login account passed in through the intent extras.
 * The user requests an SMS code and then confirms with the phone and code. Both requests go
 * through mApi, and replies come back to onNext, which tells them apart by method name. A
 * successful bind either stores the session in SPUtils and opens MainActivity, or sends the user
 * to OtherSetPasswordActivity. The shared DownTimer_60s singleton drives the countdown on the code
 * button, and its callback is cleared in onDestroy.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.CallBack;
import com.brivotix.nuanxindengpro.ui.account.entity.BindPhoneEntity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.DownTimer_60s;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingPhoneActivity extends BBaseActivity {

	private EditText ed_phone;

	private EditText ed_verification;

	private Button bt_confirm;

	private TextView bt_skip;

	private TextView tv_get_verification;

	/**
	 * Replaced in onCreate by the intent's map; the keys read are uid, name, profile_image_url and
	 * gender.
	 */
	private Map<String, String> otherLoginInfo = new HashMap<>();
	private int oterLoginType = 0;
	private String loginInfo = "";

	public static Intent createIntent(Context context) {
		return new Intent(context, BindingPhoneActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone, 2);
		Bundle bundle = getIntent().getExtras();
		// The extras must carry this map, and oterLoginType falls back to 0 when absent, as
		// Bundle.getInt returns.
		otherLoginInfo = (Map<String, String>) bundle.getSerializable("otherLoginInfo");
		loginInfo = getIntent().getStringExtra("loginInfo");
		oterLoginType = bundle.getInt("oterLoginType");
		initView();
		initData();
	}

	public void initView() {
		tv_get_verification = (TextView) findViewById(R.id.act_register_send_sms_code_tv);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		ed_verification = (EditText) findViewById(R.id.ed_verification);
		bt_confirm = (Button) findViewById(R.id.bt_confirm);
		bt_skip = (TextView) findViewById(R.id.bt_skip);

		// The timer is a process-wide singleton, so this callback replaces any earlier one. obj is
		// the seconds left: 42 shows "42s" with the label unclickable, and -1 makes it clickable
		// again with the retry text.
		DownTimer_60s.getTimer().setCallBack(new CallBack() {
			@Override
			public void call(int obj, int state, int... groupPlayCall) {
				if(obj==-1){
					tv_get_verification.setClickable(true);
					tv_get_verification.setText("重新获取");
				}else{
					tv_get_verification.setClickable(false);
					tv_get_verification.setText(obj+"s");
				}
			}
		});
	}

	public void initData() {
		tv_get_verification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the length is checked here, while confirm uses Utils.isMobileNO, so a
				// 10-digit entry is rejected with a toast and no request is sent.
				if (ed_phone.getText().toString().length()==11){
					HashMap<String, String> module = new HashMap<>();
					module.put("phone", ed_phone.getText().toString());
					module.put("type", "4");
					module.put("userType", "2");
					mApi.send_verification(module);
				}else{
					Toast.makeText(BindingPhoneActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
				}
			}
		});

		bt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!Utils.isMobileNO(ed_phone.getText().toString())){
					Toast.makeText(BindingPhoneActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
				}else if(ed_verification.getText().toString().length() == 0){
					Toast.makeText(BindingPhoneActivity.this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
				}else{
					HashMap<String, String> module = new HashMap<String, String>();
					module.put("phone", ed_phone.getText().toString());
					module.put("code", ed_verification.getText().toString());
					module.put("openid", otherLoginInfo.get("uid"));
					module.put("nickName", otherLoginInfo.get("name"));
					module.put("avatar", otherLoginInfo.get("profile_image_url"));
					// A gender of "男" is sent as "2" and any other value as "1".
					module.put("sex", otherLoginInfo.get("gender").equals("男")?"2":"1");
					module.put("type", String.valueOf(oterLoginType));
					mApi.socialBindPhone(module);
				}
			}
		});

		bt_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

	}

	@Override
	public void onNext(String json, String method) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			int code = jsonObject.getInt("code");
			// Only code 1 reaches the method branches; any other code shows the reply's message
			// field.
			if (code==1) {
				if (method.equals("send_verification")){
					// The label is disabled at once, and the timer's ticks then keep it updated.
					tv_get_verification.setClickable(false);
					Toast.makeText(this, jsonObject.getString("object"), Toast.LENGTH_SHORT).show();
					DownTimer_60s.getTimer().start();
				}
				if (method.equals("socialBindPhone")){
					// Parsed here with fastjson, while loginSucceed parses the same JSON again
					// with Gson.
					BindPhoneEntity obj = JSON.parseObject(json, BindPhoneEntity.class);
					// When setLoginPwd is 0 the user is logged in straight away. Any other value
					// saves the account and opens password setup with id and phone, and this
					// screen stays open in that branch.
					if (obj.getObject().getSetLoginPwd()==0){
						loginSucceed(json);
					}else {
						SPUtils.setParam("USER_ACCOUNT",obj.getObject().getAccount());
						Intent intent = new Intent(BindingPhoneActivity.this,OtherSetPasswordActivity.class);
						intent.putExtra("id",obj.getObject().getId());
						intent.putExtra("phone",obj.getObject().getAccount());
						startActivity(intent);
					}
				}
			}else{
				Toast.makeText(this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Malformed JSON is only printed, and the user sees no toast.
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// The callback is detached before teardown so the shared timer stops touching this
		// activity's views; the timer itself keeps running.
		DownTimer_60s.getTimer().setCallBack(null);
		super.onDestroy();
	}

	private void loginSucceed(String json) {
		try {
			Gson gson = new Gson();
			BindPhoneEntity entity = gson.fromJson(json, BindPhoneEntity.class);
			SPUtils.setParam("AUTHENTICATION",entity.getObject().getAuthentication());
			SPUtils.setParam("USER_ACCOUNT",entity.getObject().getAccount());
			// The stored password is set to an empty string.
			SPUtils.setParam("USER_PW","");
			SPUtils.setParam("NickName",entity.getObject().getNickName());
			SPUtils.setParam("LOGIN_INFO",json);
			SPUtils.setParam("PERSONID",entity.getObject().getId());
			SPUtils.setParam("IM_ACCOUNT",entity.getObject().getIm());
			SPUtils.setParam("IM_TOKEN",entity.getObject().getToken());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

		Toast.makeText(this,"登录成功 !",Toast.LENGTH_SHORT).show();
		startActivity(new Intent(BindingPhoneActivity.this, MainActivity.class));
		// Closing this screen means pressing back from MainActivity does not return here.
		finish();
	}
}

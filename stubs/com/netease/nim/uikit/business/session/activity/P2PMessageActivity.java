// Stand-in for the NetEase IM UI kit (cloud IM screens), written from this app's calls; nothing leaves the device.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A one-to-one chat screen: it shows whom the chat is with. There is no IM cloud to chat through. */
public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        tv_name = new TextView(this);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_name.setGravity(Gravity.CENTER);
        showAccount();
        layout.addView(tv_name, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /** Brought back by a later session: it shows that session's account. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showAccount();
    }

    private void showAccount() {
        tv_name.setText(UserInfoHelper.getUserTitleName(getIntent().getStringExtra(EXTRA_ACCOUNT), SessionTypeEnum.P2P));
    }
}

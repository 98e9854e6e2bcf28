// Stand-in for the NetEase IM UI kit (cloud IM screens), written from this app's calls; nothing leaves the device.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tv_name = new TextView(this);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_name.setGravity(Gravity.CENTER);
        tv_name.setText(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        layout.addView(tv_name, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}

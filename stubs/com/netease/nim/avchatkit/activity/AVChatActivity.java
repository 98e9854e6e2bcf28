// Stand-in for the NetEase audio/video call kit (cloud calls), written from this app's calls; nothing leaves the device.
package com.netease.nim.avchatkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/** An outgoing call screen: whom, which kind of call, and a hang-up button that closes it. */
public class AVChatActivity extends Activity {
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_CALL_TYPE = "callType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String displayName = getIntent().getStringExtra(EXTRA_DISPLAY_NAME);
        int callType = getIntent().getIntExtra(EXTRA_CALL_TYPE, AVChatType.AUDIO.getValue());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        TextView tv_name = new TextView(this);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv_name.setGravity(Gravity.CENTER);
        tv_name.setText(displayName);
        layout.addView(tv_name);

        TextView tv_state = new TextView(this);
        tv_state.setGravity(Gravity.CENTER);
        tv_state.setText(callType == AVChatType.VIDEO.getValue() ? "视频通话 正在呼叫…" : "语音通话 正在呼叫…");
        layout.addView(tv_state);

        Button bt_hangup = new Button(this);
        bt_hangup.setText("挂断");
        bt_hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(bt_hangup);
        setContentView(layout);
    }
}

/*
 * Collects a free-text opinion and posts it, with the user's authentication value, through
 * mApi.addFeedback. onCreate binds the views and routes clicks to onClick. onNext shows a success
 * toast and closes the screen, or shows the server's message.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackOpinionActivity extends BBaseActivity implements View.OnClickListener {

    private ImageButton bt_back;

    private TextView bt_submit;

    private EditText ed_idea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_opinion);

        bt_back = (ImageButton) findViewById(R.id.bt_back);
        bt_submit = (TextView) findViewById(R.id.bt_submit);
        ed_idea = (EditText) findViewById(R.id.ed_idea);

        // ed_idea also reports clicks here, but onClick acts only on bt_submit; bt_back gets no
        // listener in this class.
        ed_idea.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_submit){

            // Only the length is checked, so whitespace-only text counts as input and is sent.
            if (ed_idea.getText().toString().length() > 0){
                HashMap<String, String> options = new HashMap<>();
                options.put("content", ed_idea.getText().toString());
                options.put("authentication", SPUtils.getAuthentication());
                mApi.addFeedback(options);
            }else {
                Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onNext(String data, String method) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Code 1 is success; any other code shows the server's "message" text.
            if (jsonObject.getInt("code") == 1){
                if (method.equals("addFeedback")){
                   Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

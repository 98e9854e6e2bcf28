/*
 * Shows one system message. On creation it reads the message id from the launching intent and
 * sends a detail request with the stored authentication value through mApi. When the response
 * reaches onNext, it fills the title and the rich-text body. Responses are matched by the method
 * name "systemNewDetail", and any code other than 1 shows the server's message as a toast.
 * RichText work bound to this activity is cleared in onDestroy, before the superclass teardown.
 */
package com.brivotix.nuanxindengpro.ui.message;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.message.entity.SystemNewDetailEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class SystemNewDetailActivity extends BBaseActivity implements HttpOnNextListener {

    private TextView tv_detail;
    private ImageButton bt_back;
    private TextView tv_title;
    int id=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_new_detail);
        tv_title = findViewById(R.id.tv_title);
        bt_back = findViewById(R.id.bt_back);
        tv_detail = findViewById(R.id.tv_detail);
        // id stays 0 when the intent has no "id" extra, and getData must run after this line so
        // the request carries the value read here.
        id=getIntent().getIntExtra("id",0);
        getData();
    }

    private void getData() {
        HashMap<String, String> map=new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        // The int is turned into its decimal string because the request map holds only strings,
        // e.g. id 15 is sent as "15".
        map.put("id",id+"");
        mApi.systemNewDetail(map);
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject o1=new JSONObject(resulte);
            if(o1.getInt("code")==1) {
                // Only the systemNewDetail response updates the views, so other methods that
                // succeed with code 1 are ignored here.
                if (method.equals("systemNewDetail")) {
                    SystemNewDetailEntity systemNewDetailEntity = JSON.parseObject(resulte, SystemNewDetailEntity.class);
                    tv_title.setText(systemNewDetailEntity.getObject().getTitle());
                    // The render is bound to this activity so that RichText.clear in onDestroy can
                    // release it together with the activity.
                    RichText.from(systemNewDetailEntity.getObject().getDetails())
                            .bind(SystemNewDetailActivity.this)
                            .showBorder(false)
                            .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                            .into(tv_detail);
                }
            }else {
                Toast.makeText(this,o1.getString("message"),Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A body that is not valid JSON, or one that lacks "code" or "message", lands here.
            // The error is only printed and the views stay as they were.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        RichText.clear(SystemNewDetailActivity.this);
        super.onDestroy();
    }

    @Override
    public void onError(ApiException e, String method) {

    }
}

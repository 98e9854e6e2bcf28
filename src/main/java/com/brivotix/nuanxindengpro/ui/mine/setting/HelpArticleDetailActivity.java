/*
 * Shows one help article. The id extra drives two independent loads. One is an api "article"
 * request whose reply fills the title in onNext. The other is the article page, built from
 * Api.base_url and the id, loaded into the WebView.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.ui.mine.entity.HelpDetailsEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.WebInit;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class HelpArticleDetailActivity extends BBaseActivity {//帮助中心——>文章详情

    private TextView tv_title;
    private WebView webView;
    private TextView tv_context;

    /**
     * Stays 0 when the starting intent carries no "id" extra.
     */
    private int id = 0;

    private WebInit webInit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_details);

        tv_title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        tv_context = findViewById(R.id.tv_context);

        id = getIntent().getIntExtra("id",0);

        webInit = new WebInit();
        webInit.setWebView(webView).init_2();

        HashMap<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(id));
        // Asynchronous; the reply arrives in onNext with apiName "article", after the WebView load
        // has already started.
        mApi.article(map);

        // For example, id 7 gives base_url + "/api/view/article/7.jhtml".
        String url = Api.base_url+"/api/view/article/" + id +".jhtml";

        webInit.laod_url(url);

    }

    @Override
    public void onNext(String data, String apiName) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A code of 1 means success; any other code shows the server's "message" as a toast.
            if (jsonObject.getInt("code") == 1){
                if (apiName.equals("article")){
                    HelpDetailsEntity helpDetailsEntity = JSON.parseObject(data,HelpDetailsEntity.class);
                    tv_title.setText(helpDetailsEntity.getObject().getTitle());
                }
            }else {
                Toast.makeText(HelpArticleDetailActivity.this,jsonObject.getString("message") ,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing "code" or "message" key, is only logged, and the title
            // stays unchanged.
            e.printStackTrace();
        }
    }
}

/*
 * Shows the details of one banner ad, chosen by the "id" extra. onCreate sends that id to
 * mApi.adDetail, and the reply arrives in onNext. There the ad's type decides the display: type 1
 * loads a link in the web view, type 2 renders rich-text details into the text view, and type 3
 * opens the product page in CommodityDetailsActivity and closes this screen. The RichText state
 * set up for type 2 is released in onDestroy.
 */
package com.brivotix.nuanxindengpro.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.BannerDetailsEntity;
import com.brivotix.nuanxindengpro.ui.mall.CommodityDetailsActivity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.WebInit;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerDetailsActivty extends BBaseActivity {
    private WebView webview;
    private TextView tv_title;
    private TextView tv_details;
    private int id = 0;
    private WebInit mWebInit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_details_activty);
        this.webview = (WebView) findViewById(R.id.webview);
        this.tv_title = (TextView) findViewById(R.id.tv_title);
        this.tv_details = (TextView) findViewById(R.id.tv_details);
        // The WebView must be configured here, before onNext can call laod_url on it.
        mWebInit = new WebInit().setWebView(webview).init_2();
        Intent intent = getIntent();
        // A missing extra gives 0, which is still sent to the server as the string "0".
        id = intent.getIntExtra("id", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("id",String.valueOf(id));
        mApi.adDetail(map);
    }

    @Override
    public void onNext(String resulte, String mothead) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            // Only code 1 counts as success. Any other code shows the server's "message" as a
            // toast. A body that is not JSON, or has no "code", only prints a stack trace.
            if (jsonObject.getInt("code")==1){
                // Successful replies for other method names are ignored here.
                if (mothead.equals("adDetail")){
                    BannerDetailsEntity bannerDetailsEntity = JSON.parseObject(resulte, BannerDetailsEntity.class);
                    tv_title.setText(bannerDetailsEntity.getObject().getTitle());
                    // For a type other than 1, 2 or 3, only the title is filled in.
                    int type = bannerDetailsEntity.getObject().getType();
                    if (type==1){
                        String externalLink = bannerDetailsEntity.getObject().getExternalLink();
                        // An empty external link falls back to the image URL. If the chosen string
                        // does not start with "http", nothing is loaded and both views keep the
                        // visibility the layout gave them.
                        if (externalLink.isEmpty()){
                            externalLink=bannerDetailsEntity.getObject().getImage();
                        }
                        if (externalLink.startsWith("http")){
                            mWebInit.laod_url(externalLink);
                            webview.setVisibility(View.VISIBLE);
                            tv_details.setVisibility(View.GONE);
                        }
                    }
                    if (type==2){
                        // The cache directory is set up before rendering. bind(this) ties the
                        // render to this activity, so RichText.clear(this) in onDestroy can
                        // release it.
                        RichText.initCacheDir(this);
                        RichText.from(bannerDetailsEntity.getObject().getDetails()).bind(this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tv_details);
                    }
                    if (type==3){
                        Intent intent = new Intent();
                        intent.setClass(this, CommodityDetailsActivity.class);
                        intent.putExtra("commodityId", bannerDetailsEntity.getObject().getProductId());
                        startActivity(intent);
                        // Closing here means going back from the product page skips this empty
                        // details screen.
                        finish();
                    }
                }
            }else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        RichText.clear(this);
        super.onDestroy();
    }
}

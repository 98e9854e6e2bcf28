/*
 * Shows a paged list of comments for one commodity, whose id comes from the launching intent.
 * getData sends the page number, page size, id and stored authentication through
 * mApi.shoppCommentList. Each successful reply arrives in onNext, which appends that page to
 * commentList and hands the whole list to the adapter. Pull-to-refresh resets to page 1 and
 * empties the list before requesting, and load-more advances the page. A failed request steps the
 * page back, and both refresh indicators are closed after every reply or error.
 */
package com.brivotix.nuanxindengpro.ui.mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mall.adapter.ShoppCommentStarListAdapter;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodityCommentEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class ShoppCommentStarListActivity extends BBaseActivity {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShoppCommentStarListAdapter mListAdapter;
    /**
     * Holds every page loaded since the last refresh, and the adapter is always given this whole
     * list rather than just the newest page.
     */
    private List<CommodityCommentEntity.ObjectBean> commentList = new ArrayList<>();
    /**
     * This is a 1-based page index: onLoadMore increments it before requesting, and onRefresh
     * resets it to 1.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private TextView tv_presentation, tv_name;
    private ImageView icon;
    private long commodityId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopp_comment_list);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        icon = (ImageView) findViewById(R.id.icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        // Defaults to 0 when the extra is absent, and that 0 is then sent as the id.
        commodityId = getIntent().getLongExtra("commodityId", 0);
        mListAdapter = new ShoppCommentStarListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, so getData asks for the next page.
                // If that request fails, it is moved back: page 3 failing leaves the counter at 2,
                // so the next load-more asks for 3 again.
                pageNumber++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                // The list is emptied here, before the reply arrives, so page 1 replaces the old
                // rows instead of being appended to them.
                commentList.clear();
                getData();
            }
        });
        // Initial load of page 1 when the screen opens.
        getData();
    }

    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNumber", String.valueOf(pageNumber));
        hashMap.put("authentication", SPUtils.getAuthentication());
        hashMap.put("pageSize", String.valueOf(pageSize));
        hashMap.put("id", String.valueOf(commodityId));
        mApi.shoppCommentList(hashMap);
    }

    @Override
    public void onNext(String json, String method) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // A code of 1 marks success; any other code only shows the server's message.
            if (code == 1) {
                if (method.equals("shoppCommentList")) {
                    CommodityCommentEntity bean = JSON.parseObject(json, CommodityCommentEntity.class);
                    // New rows are appended rather than replacing the list, since it accumulates
                    // all pages loaded so far.
                    commentList.addAll(bean.getObject());
                    mListAdapter.setData(commentList);
                }
            } else {
                String msg = jsonObject.getString("message");
                Toast.makeText(ShoppCommentStarListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The guard keeps the counter from dropping below 1 when the first page fails.
            if (pageNumber > 1) {
                pageNumber--;
            }
        } finally {
            // Both indicators are closed whichever path ran, because this one handler serves
            // refresh and load-more and either gesture may be in progress.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String tag) {
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}

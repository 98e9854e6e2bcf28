/*
 * Lists help entries page by page, with pull-to-refresh and load-more. pageNumber is the shared
 * state. Refresh resets it to 1 and load-more increments it before each request. onNext uses it to
 * decide between replacing and appending, and decrements it again when a later page fails. Both
 * refresh indicators are stopped after every reply, whatever its outcome.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.HelpCenterListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.HelpCenterEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class HelpCentreActivity extends BBaseActivity {//帮助中心

    private RecyclerView recycler_list;
    private HelpCenterListAdapter mAdapter;
    private RefreshLayout refreshLayout;

    /**
     * Holds the rows accumulated across all loaded pages; the adapter is handed this same list
     * after each reply.
     */
    private List<HelpCenterEntity.ObjectBean> helpList = new ArrayList<>();
    /**
     * 1-based index of the most recently requested page.
     */
    private int pageNumber = 1;
    private int pageSize = 20;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);

        recycler_list = findViewById(R.id.recycler_list);
        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                pageNumber++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                pageNumber = 1;
                getData();

            }
        });

        mAdapter = new HelpCenterListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(linearLayoutManager);
        recycler_list.setAdapter(mAdapter);

        // First load with pageNumber still 1, so the reply replaces the empty list.
        getData();
    }

    private void getData() {
        HashMap<String,String> map = new HashMap<>();
        // After one load-more, this sends pageNumber "2" and pageSize "20".
        map.put("pageNumber",String.valueOf(pageNumber));
        map.put("pageSize",String.valueOf(pageSize));
        mApi.helpConter(map);
    }

    @Override
    public void onNext(String data, String apiName) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getInt("code") == 1){
                if (apiName.equals("helpConter")){
                    HelpCenterEntity helpCenterEntity = JSON.parseObject(data,HelpCenterEntity.class);

                    // Page 1 means an initial load or a refresh, so old rows are dropped; any
                    // later page is appended.
                    if (pageNumber == 1){
                        helpList.clear();
                    }
                    helpList.addAll(helpCenterEntity.getObject());
                    mAdapter.setData(helpList);
                }
            }else {
                // Rolls back so the next load-more asks for the same page again. For example, if
                // page 3 fails, pageNumber returns to 2 and the next load-more requests 3.
                if (apiName.equals("helpConter") && pageNumber > 1){
                    pageNumber--;
                }
                Toast.makeText(HelpCentreActivity.this,jsonObject.getString("message") ,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

    }
}

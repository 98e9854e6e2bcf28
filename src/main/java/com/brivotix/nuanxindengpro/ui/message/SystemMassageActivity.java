/*
 * Shows system messages in a RecyclerView, loading them page by page with pull-to-refresh and
 * load-more. onCreate wires the list, the adapter and the refresh listener, then loads page 1.
 * Each gesture changes pageNumber and calls getData, which sends the page request through mApi.
 * Replies come back in onNext or onError; both stop the spinners, and then either merge rows into
 * list and hand it to the adapter or undo the page step. pageNumber and list are the shared state:
 * page 1 replaces the list, and later pages append to it.
 */
package com.brivotix.nuanxindengpro.ui.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.adapter.MassageSystemListAdapter;
import com.brivotix.nuanxindengpro.ui.fragment.entity.SystemMassageEntity;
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

/**
 * 系统消息列表
 */
public class SystemMassageActivity extends BBaseActivity {

    private RefreshLayout refreshLayout;
    private MassageSystemListAdapter mAdapter;
    private List<SystemMassageEntity.ObjectBean> list = new ArrayList<>();
    private int pageNumber = 1, pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_massage);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mAdapter = new MassageSystemListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so getData sends the next page; onNext and onError
                // step it back if that page fails.
                pageNumber++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows stay on screen until the page-1 reply clears them in onNext.
                pageNumber = 1;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        mApi.system_massage_list(map);
    }

    @Override
    public void onNext(String result, String method) {
        // Both spinners stop before parsing, so a JSONException cannot leave them running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("code") == 1) {
                if (method.equals("system_massage_list")) {
                    // Page 1 replaces the rows. Later pages append, so page 2 with 20 rows grows a
                    // 20-row list to 40.
                    if (pageNumber == 1) {
                        list.clear();
                    }
                    list.addAll(JSON.parseObject(result, SystemMassageEntity.class).getObject());
                    mAdapter.setData(list);
                }
            } else {
                // Undoes the load-more step: a failure on page 3 leaves pageNumber at 2, so the
                // next load-more retries page 3. Page 1 stays 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Runs the base handling first, then the same cleanup as a failed code.
        super.onError(e, method);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNumber > 1) {
            pageNumber--;
        }
    }
}

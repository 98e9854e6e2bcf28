/*
 * Shows the after-sale negotiation history for one record. onCreate sets up a vertical
 * RecyclerView backed by HistoryListAdapter, reads the "id" extra and sends a consultHistoryDetail
 * request carrying the stored authentication and that id through mApi. The reply arrives in
 * onNext: when "code" is 1 and the method name matches, fastjson parses the body and its history
 * entries are appended to historyList and handed to the adapter; any other code shows the server's
 * "message" as a toast. onDestroy releases RichText work tied to the adapter before the base
 * teardown.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.HistoryListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.HistoryPictureListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.HistoryListEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协商历史页面
 */
public class NegotiationHistoryActivity extends BBaseActivity implements View.OnClickListener {

    /**
     * Each successful consultHistoryDetail reply is appended with addAll, not swapped in, so the
     * list only grows over the activity's life.
     */
    private List<HistoryListEntity.ObjectBean.AfterHistoryListBean> historyList = new ArrayList<>();

    private HistoryListAdapter mListAdapter;
    private HistoryPictureListAdapter mPictureListAdapter;

    private RecyclerView history_list;
    private ImageButton bt_back;
    private RefreshLayout refreshLayout;
    private int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negotiation_history);

        bt_back = (ImageButton) findViewById(R.id.bt_back);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        history_list = (RecyclerView) findViewById(R.id.history_list);
        mListAdapter = new HistoryListAdapter(this);
        history_list.setAdapter(mListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        history_list.setLayoutManager(layoutManager);

        // A missing extra yields 0, and that 0 is still sent as the request id.
        id = getIntent().getIntExtra("id", 0);

        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id", String.valueOf(id));
        // The call returns at once; its result comes back later through onNext with the method
        // name "consultHistoryDetail".
        mApi.consultHistoryDetail(map);
    }

    @Override
    public void onNext(String string, String method) {
        try {
            // org.json is used first only to read "code" and "message"; a malformed body or a
            // missing "code" throws JSONException, which is caught and printed, so the list stays
            // as it was.
            JSONObject object = new JSONObject(string);
            if (object.getInt("code") == 1) {
                if (method.equals("consultHistoryDetail")) {
                    // Second parse of the same string, this time with fastjson, into the typed
                    // entity whose getObject().getAfterHistoryList() holds the rows.
                    HistoryListEntity listEntity = JSON.parseObject(string, HistoryListEntity.class);
                    historyList.addAll(listEntity.getObject().getAfterHistoryList());
                    mListAdapter.setData(historyList);
                }

            } else {
                // Non-success replies show the server-supplied text for any method, not just
                // consultHistoryDetail.
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Clears RichText state registered under the adapter as its tag; it runs before
        // super.onDestroy while the adapter is still held.
        RichText.clear(mListAdapter);
        super.onDestroy();
    }
}

/*
 * Sets up the negotiation-history screen: it binds a refresh layout and a vertical history list
 * backed by HistoryListAdapter. This class makes no request and sets no refresh or click listener.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.HistoryListAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 协商历史记录
 */
public class ConsultWithHistoryActivity extends BBaseActivity {
    private ImageButton bt_back;
    private RecyclerView history_list;
    private RefreshLayout refreshLayout;
    private HistoryListAdapter mListAdapter;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_with_history);
        bt_back = findViewById(R.id.bt_back);
        refreshLayout = findViewById(R.id.refreshLayout);
        history_list = findViewById(R.id.history_list);

        // The adapter is given no data by this class.
        mListAdapter = new HistoryListAdapter(ConsultWithHistoryActivity.this);
        history_list.setAdapter(mListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(ConsultWithHistoryActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        history_list.setLayoutManager(manager);
    }
}

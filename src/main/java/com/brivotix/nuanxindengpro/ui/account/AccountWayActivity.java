/*
 * Shows the saved bank cards in a vertical RecyclerView and reloads them through
 * mApi.selectBankCard on every resume and on pull-to-refresh. Replies are handled in onNext: a
 * code of 1 with method selectBankCard hands the parsed card list to the adapter, and any other
 * code shows the server message. The generated AccountWayActivity_ injects the views before init
 * runs, and the add button opens the add-card form.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.adapter.AccountWayListAdapter;
import com.brivotix.nuanxindengpro.ui.account.entity.AccountWayEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_account_way)
public class AccountWayActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_add)
    ImageButton bt_add;
    @ViewById(R.id.account_way_list)
    RecyclerView account_way_list;

    /**
     * Looked up by hand in init rather than injected, so it stays null until init has run; onNext
     * and onError rely on it being set.
     */
    private RefreshLayout refresh_Layout;
    private AccountWayListAdapter mListAdapter;
    private List<AccountWayEntity.ObjectBean> accountWayList = new ArrayList<>();

    @AfterViews
    void init() {
        mListAdapter = new AccountWayListAdapter(this);
        account_way_list.setAdapter(mListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        account_way_list.setLayoutManager(linearLayoutManager);
        refresh_Layout = (RefreshLayout) findViewById(R.id.refresh_Layout);
        // Only pull-to-refresh is used; with load-more turned off, onLoadMore below is left empty.
        refresh_Layout.setEnableLoadMore(false);
        refresh_Layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Fetches the whole list again using the stored authentication value.
                mApi.selectBankCard(SPUtils.getAuthentication());
            }
        });
    }


    // 添加按钮跳转到新增到账账户页面
    @Click(R.id.bt_add)
    void bt_back() {
        // Runs on a bt_add click and starts the generated ArriveAccountActivity_, so that form's
        // views get injected. No result is requested; the list refreshes in onResume once the form
        // closes.
        Intent intent = new Intent();
        intent.setClass(this, ArriveAccountActivity_.class);
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again after the add-card form finishes, so a new card appears
        // without a manual refresh.
        mApi.selectBankCard(SPUtils.getAuthentication());
    }

    @Override
    public void onNext(String string, String method) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // A reply without a code key throws JSONException, which is only printed.
            if (jsonObject.getInt("code") == 1) {
                if (method.equals("selectBankCard")) {
                    AccountWayEntity accountWayEntity = JSON.parseObject(string, AccountWayEntity.class);
                    mListAdapter.setData(accountWayEntity.getObject());

                }
            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block stops both indicators whatever the code and even after a parse
            // failure, so the spinner does not stay on.
            refresh_Layout.finishLoadMore();
            refresh_Layout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Network failures also stop both indicators, and the adapter keeps its previous data.
        refresh_Layout.finishRefresh();
        refresh_Layout.finishLoadMore();
    }
}

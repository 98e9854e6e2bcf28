/*
 * Shows one page of balance records for a given type, 20 per request, with pull-to-refresh and
 * load-more. The view is built once and cached, so the listeners, adapter and loaded rows survive
 * later onCreateView calls. getData posts the page and type; onNext replaces or appends rows and
 * hands the whole list to the adapter, while failures roll pageNumber back.
 */
package com.brivotix.nuanxindengpro.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.BalanceDetailsListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.BalanceDetailsEntity;
import com.brivotix.nuanxindengpro.utils.BBaseFragment;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

/**
 * 用途：余额明细单元
 */

public class BalanceDetailsPageFragment extends BBaseFragment implements HttpOnNextListener {

    private RecyclerView balance_details_list;
    private BalanceDetailsListAdapter mListAdapter;
    /**
     * Cached root view; non-null means setup and the first load have already run.
     */
    private View view;
    /**
     * Record type from the "type" argument, sent as the type parameter and used to match replies
     * to this instance.
     */
    private int type;
    private RefreshLayout refreshLayout;
    private Api mApi;
    private int pageNumber = 1;
    private int pageSize = 20;
    private List<BalanceDetailsEntity.ObjectBean> balanceDetailsList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and wire everything only once; a second call returns the same view without
        // another request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_balance_details_page, container, false);
            refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
            balance_details_list = (RecyclerView) view.findViewById(R.id.balance_details_list);
            mApi = new Api(this, (RxFragmentActivity) getActivity());
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Page advances before the request; a failed reply lowers it again.
                    pageNumber++;
                    getData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNumber = 1;
                    getData();
                }
            });
            type = getArguments().getInt("type");
            mListAdapter = new BalanceDetailsListAdapter(getActivity());
            balance_details_list.setAdapter(mListAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            balance_details_list.setLayoutManager(linearLayoutManager);
            // The only automatic load; after this, data changes only through the refresh and
            // load-more gestures.
            getData();
        }
        return view;
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("type", type + "");
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", pageSize + "");
        // Replies are accepted in onNext only when method equals "balanceDetail" plus this type,
        // e.g. "balanceDetail1" for type 1.
        mApi.balanceDetail(map, type + "");
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                if (method.equals("balanceDetail" + type)) {
                    BalanceDetailsEntity publicBean = JSON.parseObject(resulte, BalanceDetailsEntity.class);
                    // Page 1 replaces the list; page 2 appends rows 21–40 after the first 20.
                    if (pageNumber == 1) {
                        balanceDetailsList.clear();
                    }
                    balanceDetailsList.addAll(publicBean.getObject());
                    // The full accumulated list is passed each time, not just the new page.
                    mListAdapter.setData(balanceDetailsList);
                }
            } else {
                // Keeps pageNumber at the last page that loaded, never below 1, so the next
                // load-more asks for the failed page again.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Always stop both indicators, including when the body cannot be parsed as JSON.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Transport errors roll back the page and stop the indicators but show no message.
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

/*
 * Loads and pages one tab's coupon list from the server. onCreateView inflates once, reads the
 * type argument, wires pull-to-refresh and load-more to getData, and fires the first request; Api
 * then calls back into onNext or onError with a method tag. onNext keeps only replies tagged for
 * this type, replaces or extends disList by page, and pushes it to DiscountCouponListAdapter.
 * pageNumber is shared state: the listeners change it before a request and onError rolls it back.
 */
package com.brivotix.nuanxindengpro.ui.mine.discount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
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
 * ================================================
 * 功能描述：优惠券
 * ================================================
 */
public class DiscountCouponFragment extends BBaseFragment  implements HttpOnNextListener {

    private View view;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DiscountCouponListAdapter mListAdapter;
    private Api mApi;
    /**
     * 1, 2 or 3 as set by the activity; sent as the state filter and used to match reply tags.
     */
    private int type;
    /**
     * Rows accumulated across pages; the adapter is handed this same list.
     */
    private List<DiscountListEntity.ObjectBean> disList = new ArrayList<>();
    private int pageNumber = 1;
    private int pageSize = 20;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a recreated view returns the same layout,
        // listeners and loaded rows without fetching again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_discount_coupon, container, false);
            mApi = new Api(this, (RxFragmentActivity) getActivity());
            refreshLayout = view.findViewById(R.id.refreshLayout);
            recyclerView = view.findViewById(R.id.recyclerView);
            type = getArguments().getInt("type");
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Advances before fetching; if the request fails, onError steps back so the
                    // same page is requested next time.
                    pageNumber++;
                    getData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Page 1 makes onNext replace the list instead of appending.
                    pageNumber = 1;
                    getData();
                }
            });

            mListAdapter = new DiscountCouponListAdapter(getActivity());
            recyclerView.setAdapter(mListAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            getData();
        }

        return view;
    }

    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("authentication", SPUtils.getAuthentication());
        hashMap.put("state", String.valueOf(type));
        hashMap.put("pageNumber", String.valueOf(pageNumber));
        hashMap.put("pageSize", String.valueOf(pageSize));
        // The type string is also the second argument; onNext expects the reply tag to be
        // myDiscountList plus that type.
        mApi.myDiscountList(hashMap, String.valueOf(type));
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // Each tab's fragment is a separate listener, so this drops replies for another
                // type, e.g. type 2 accepts only myDiscountList2.
                if (method.equals("myDiscountList" + type)) {
                    DiscountListEntity mDiscountListEntity = JSON.parseObject(resulte, DiscountListEntity.class);
                    // Page 1 replaces, later pages append: after pages 1 and 2 of 20 rows each,
                    // disList holds 40 rows.
                    if (pageNumber == 1) {
                        disList.clear();
                    }
                    disList.addAll(mDiscountListEntity.getObject());
                    mListAdapter.setData(disList, type);
                }
            } else {
                // Any code other than 1 shows the server's message and leaves the list unchanged.
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on success, error codes and parse failures alike, so neither indicator is left
            // spinning.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Undoes the increment from onLoadMore, e.g. a failed fetch of page 3 sets pageNumber back
        // to 2; page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

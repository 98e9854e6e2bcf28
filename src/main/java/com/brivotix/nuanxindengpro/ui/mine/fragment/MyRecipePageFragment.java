/*
 * Shows one tab of the prescription list, filtered by the state argument and paged 20 at a time.
 * The root view is cached so setup runs once, but data is reloaded from page 1 on resume and
 * whenever the fragment is shown again after being hidden. getData posts the state and page;
 * onNext replaces or appends rows in a shared list handed to the adapter, and failures roll the
 * page back so load-more retries it.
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
import com.brivotix.nuanxindengpro.ui.mine.Adapter.RecipeListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.MyRecipeEntity;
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
 * 描述：处方页面碎片
 */

public class MyRecipePageFragment extends BBaseFragment implements HttpOnNextListener {

    /**
     * Cached root; non-null means the view, listeners and adapter already exist.
     */
    private View view;
    private RefreshLayout refreshLayout;
    private RecyclerView recipe_list;
    private RecipeListAdapter mListAdapter;
    /**
     * All rows loaded so far, cleared when page 1 arrives.
     */
    private List<MyRecipeEntity.ObjectBean> mMyRecipeEntities = new ArrayList<>();
    private int pageNumber = 1;
    private int pageSize = 20;
    private Api mApi;
    /**
     * State filter read from the "state" argument; also the suffix that ties replies to this tab.
     */
    private int state;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_recipe_page, container, false);
            refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
            recipe_list = (RecyclerView) view.findViewById(R.id.recipe_list);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageNumber++;
                    getData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNumber = 1;
                    getData();
                }
            });
            // Arguments must hold "state"; a missing key gives 0.
            state = getArguments().getInt("state");
            mListAdapter = new RecipeListAdapter(getActivity());
            // Created before autoRefresh, whose onRefresh callback calls getData and needs mApi.
            mApi = new Api(this, (RxFragmentActivity) getActivity());
            recipe_list.setAdapter(mListAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recipe_list.setLayoutManager(linearLayoutManager);
            // Plays the refresh animation and fires onRefresh, which resets to page 1 and loads.
            refreshLayout.autoRefresh();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1; because a page-1 reply clears the list first, repeated
        // loads replace rows rather than duplicate them.
        pageNumber = 1;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible reloads; hiding does nothing.
        if (!hidden) {
            pageNumber = 1;
            getData();
        }
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("state", state + "");
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", pageSize + "");
        // onNext keeps only replies whose method is "prescribeList" plus this state, e.g.
        // "prescribeList0" for state 0.
        mApi.prescribeList(map, state + "");
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                if (method.equals("prescribeList" + state)) {
                    MyRecipeEntity publicBean = JSON.parseObject(resulte, MyRecipeEntity.class);
                    if (pageNumber == 1) {
                        mMyRecipeEntities.clear();
                    }
                    // Appends the new page; with pageNumber 2 these become rows 21–40.
                    mMyRecipeEntities.addAll(publicBean.getObject());
                    mListAdapter.setData(mMyRecipeEntities);
                }
            } else {
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // Roll back the optimistic increment, never below 1: a failed page 3 leaves
                // pageNumber at 2.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Stops both indicators whether the reply succeeded, carried an error code or failed
            // to parse.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Same rollback as for an error code; no message is shown for transport failures.
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

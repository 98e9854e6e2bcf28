/*
 * Shows one tab of the evaluation list, paged 20 at a time, and reports counts back to the host
 * screen. onCreateView wires pull-to-refresh and load-more to getData, which posts the current
 * page with the tab's type; onNext parses the reply into a shared list that the adapter displays,
 * and onError rolls back a failed page. The host activity must be an AssessmentCenterActivity,
 * since each successful reply rewrites its two tab titles.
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
import com.brivotix.nuanxindengpro.ui.mine.Adapter.AssessmentCenterListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.AssessmentCentreListEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.AssessmentCenterActivity;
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
 * 用途：评估单元
 */

public class AssessmentCenterPageFragment extends BBaseFragment implements HttpOnNextListener {

    /**
     * Tab selector read from the "type" argument; it is sent as the state parameter and also tags
     * requests so each tab only accepts its own replies.
     */
    private int type;
    private RefreshLayout refreshLayout;
    private RecyclerView appraise_list;
    private Api mApi;
    private AssessmentCenterListAdapter mListAdapter;
    /**
     * One-based page index; load-more bumps it before the request and failures roll it back.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Accumulates every loaded page; cleared only when page 1 arrives.
     */
    private List<AssessmentCentreListEntity.ObjectBean.CommentListBean> assessmentCenterList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assessment_center_page, container, false);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        appraise_list = (RecyclerView) view.findViewById(R.id.appraise_list);
        // The host must be an RxFragmentActivity; this fragment is the listener for every reply.
        mApi = new Api(this, (RxFragmentActivity) getActivity());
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
        // getArguments() must be set with "type"; Bundle.getInt yields 0 when the key is absent.
        type = getArguments().getInt("type");
        mListAdapter = new AssessmentCenterListAdapter(getActivity());
        appraise_list.setAdapter(mListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appraise_list.setLayoutManager(linearLayoutManager);
        getData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1, replacing the list, on top of the first
        // load in onCreateView.
        pageNumber = 1;
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("state", type + "");
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", pageSize + "");
        // onNext only accepts a reply whose method is "myEvaluate" plus this type, e.g.
        // "myEvaluate2" for type 2, so replies meant for other tabs are ignored.
        mApi.myEvaluate(map, type + "");
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                if (method.equals("myEvaluate" + type)) {
                    AssessmentCentreListEntity publicBean = JSON.parseObject(resulte, AssessmentCentreListEntity.class);
                    // Page 1 means a refresh, so old rows are dropped; later pages append, e.g.
                    // page 3 adds rows 41–60.
                    if (pageNumber == 1) {
                        assessmentCenterList.clear();
                    }
                    assessmentCenterList.addAll(publicBean.getObject().getCommentList());
                    mListAdapter.setmData(assessmentCenterList);
                    // Type 1 rows are rendered with the comment flag off; every other type sets it
                    // on.
                    mListAdapter.setComment(type != 1);
                    ((AssessmentCenterActivity) getActivity()).setTab_1("待评价(" + publicBean.getObject().getNoCommentCount() + ")");
                    ((AssessmentCenterActivity) getActivity()).setTab_2("已评价(" + publicBean.getObject().getCommentCount() + ")");
                }
            } else {
                // Undo the optimistic increment so the next load-more retries the same page: page
                // 4 fails, pageNumber returns to 3.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on success, error code and parse failure alike, stopping whichever spinner
            // started the request.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Network or server failures show the library's display message, after the same page
        // rollback as onNext.
        Toast.makeText(getActivity(), e.getDisplayMessage(), Toast.LENGTH_SHORT).show();

    }
}

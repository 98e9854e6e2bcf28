/*
 * Shows the user's own services for one serviceState taken from the fragment arguments, 20 at a
 * time, with pull-to-refresh and load-more. getData builds each list request from pageNumber,
 * pageSize and serviceState, and every answer comes back through onNext or onError, told apart by
 * a method name. List rows report actions through the adapter's OnResultOb callback. Edit,
 * take-down, put-up and delete each send a request, and on success the list is fetched again from
 * page 1. pageNumber is the shared paging state: it is raised before a load-more request and
 * stepped back when that request fails.
 */
package com.brivotix.nuanxindengpro.ui.mine.fragment;

import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.my_interface.OnResultOb;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.MyServiceListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.MyServiceEntity;
import com.brivotix.nuanxindengpro.utils.BBaseFragment;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.view.dialog.EditDecimalsDialog;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;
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

/**
 * Implements HttpOnNextListener so the Api built in onCreateView can deliver both results and
 * errors to this fragment.
 */
public class MyServicePageFragment extends BBaseFragment implements HttpOnNextListener {

    private Api mApi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView call returns the same view
        // without rebuilding the listeners, the adapter or the first request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_service_page, container, false);
            refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
            recipe_list = (RecyclerView) view.findViewById(R.id.recipe_list);


            mApi = new Api(this, (RxFragmentActivity) getActivity());

            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // The page is advanced before the request and lowered again if the load fails,
                    // so a failed page 3 leaves pageNumber at 2 and the next pull asks for page 3
                    // again.
                    pageNumber++;
                    getData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // A refresh restarts at page 1, which makes onNext clear the list before
                    // adding the answer.
                    pageNumber = 1;
                    getData();
                }
            });

            // The fragment must be created with an argument bundle, or getArguments() returns null
            // here; a bundle without this key gives state 0.
            serviceState = getArguments().getInt("serviceState");

            mListAdapter = new MyServiceListAdapter(getActivity());
            recipe_list.setAdapter(mListAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(OrientationHelper.VERTICAL);
            recipe_list.setLayoutManager(manager);
            mListAdapter.setOnResult(new OnResultOb() {
                @Override
                public void onResult(Object... params) {
                    // The adapter passes the tapped action label first and the row position
                    // second; the position is read against myServiceList, the list this fragment
                    // hands to the adapter.
                    String values = (String) params[0];
                    int position = (int) params[1];
                    MyServiceEntity.ObjectBean entity = myServiceList.get(position);
                    Intent intent = new Intent();
                    switch (values) {
                        case "编辑":
                            // Editing asks for a price in a dialog and sends it only when
                            // confirmed, together with the id of the tapped row's service.
                            new EditDecimalsDialog(getActivity(), "请输入价格", new YesOrNo() {
                                @Override
                                public void yes_no(boolean result, String... values) {
                                    if (result) {
                                        String price = values[0];
                                        HashMap<String, String> map = new HashMap();
                                        map.put("authentication", SPUtils.getAuthentication());
                                        //服务的id
                                        map.put("id", String.valueOf(entity.getId()));
                                        //价格
                                        map.put("price", String.valueOf(price));
                                        mApi.editService(map);
                                    }
                                }
                            });
                            break;
                        case "下架":
                            // Taking down and deleting ask for confirmation first, while putting a
                            // service up is sent at once.
                            new YesOrNoDialong(getActivity(), "", "确定下架服务?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean result, String... values) {
                                    if (result) {
                                        myServiceDown(String.valueOf(entity.getId()));
                                    }
                                }
                            });
                            break;
                        case "上架":
                            myServiceUp(String.valueOf(entity.getId()));
                            break;
                        case "删除":
                            new YesOrNoDialong(getActivity(), "", "确定删除服务?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean result, String... values) {
                                    if (result) {
                                        myServiceDelete(String.valueOf(entity.getId()));
                                    }
                                }
                            });
                            break;
                    }
                }
            });

            // The first load starts as soon as the view exists; onResume and setUserVisibleHint
            // also reload page 1.
            getData();
        }
        return view;
    }

    /**
     * Rebuilds the list from the first page every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pageNumber = 1;
            getData();
        }
    }

    private void getData() {
        // mApi is created together with view in onCreateView, so this check keeps any request from
        // being made before then.
        if (view != null) {
            HashMap<String, String> map = new HashMap();
            map.put("authentication", SPUtils.getAuthentication());
            map.put("pageNumber", String.valueOf(pageNumber));
            map.put("pageSize", String.valueOf(pageSize));
            map.put("serviceState", String.valueOf(serviceState));
            // onNext accepts a list answer only when its method name is "myService" followed by
            // this fragment's serviceState, so state 2 must answer as "myService2".
            mApi.myService(map, serviceState);
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            int code = jsonObject.getInt("code");
            // A code of 1 is handled per method name; any other code only shows the server
            // message.
            if (code == 1) {
                //接口会返回这个方法的name，所以我在后面带上了state值，以免出现数据混乱
                if (method.equals("myService" + serviceState)) {
                    MyServiceEntity entity = JSON.parseObject(resulte, MyServiceEntity.class);
                    // Page 1 replaces the list and later pages append to it, so a refresh never
                    // keeps rows from an earlier load.
                    if (pageNumber == 1) {
                        myServiceList.clear();
                    }
                    myServiceList.addAll(entity.getObject());
                    mListAdapter.setData(myServiceList);
                }
                // Each successful action shows the server message and fetches the list again from
                // page 1.
                if (method.equals("myServiceDelete")) {
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getData();
                }
                if (method.equals("myServiceDown")) {
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getData();
                }
                if (method.equals("myServiceUp")) {
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getData();
                }
                if (method.equals("editService")) {
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getData();
                }

            } else {
                // Only a failed list request for this state undoes a load-more step, and page 1 is
                // never lowered.
                if (("myService" + serviceState).equals(method) && pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Both indicators stop whether the answer succeeded, failed or could not be parsed.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // On a request error, the indicators stop and a failed load-more steps pageNumber back.
        // No message is shown and the list is left as it was.
        if (("myService" + serviceState).equals(method) && pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Like myServiceDown and myServiceUp, sends only the service id with the stored
     * authentication; the matching success branch in onNext then reloads the list.
     */
    private void myServiceDelete(String id) {
        HashMap<String, String> map = new HashMap();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id", id);
        mApi.myServiceDelete(map);
    }

    private void myServiceDown(String id) {
        HashMap<String, String> map = new HashMap();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id", id);
        mApi.myServiceDown(map);
    }

    private void myServiceUp(String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("authentication", SPUtils.getAuthentication());
        hashMap.put("id", id);
        mApi.myServiceUp(hashMap);
    }

    private RefreshLayout refreshLayout;
    private RecyclerView recipe_list;
    private MyServiceListAdapter mListAdapter;
    /**
     * pageSize stays 20; pageNumber starts at 1 and is the paging state shared by the listeners,
     * getData and the result handlers.
     */
    private int pageNumber = 1, pageSize = 20;
    private int serviceState;
    /**
     * Holds every row loaded so far across pages; adapter positions index into it.
     */
    private List<MyServiceEntity.ObjectBean> myServiceList = new ArrayList<>();
    private View view;
    private int price;//价格
    private int id;
}

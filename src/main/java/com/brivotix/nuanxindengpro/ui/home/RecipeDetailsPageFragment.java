/*
 * Shows one tab's list of prescriptions, filtered by a check state, and loads it page by page
 * through the Api. onCreateView builds the view once, reads checkState from the arguments, and
 * wires up the refresh layout and the adapter's action callback. onResume, onHiddenChanged,
 * pull-to-refresh and load-more all set pageNumber and then call getData. Replies come back
 * through onNext and onError, which tell requests apart by the method string: "myPrescribeList"
 * plus checkState, or "prescribeCheck". pageNumber is shared by the request and reply sides, and
 * onNext clears the list only when it is 1.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.content.Intent;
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
import com.brivotix.nuanxindengpro.my_interface.OnResultOb;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.home.adapter.RecipeDetailsListAdapter;
import com.brivotix.nuanxindengpro.ui.mall.entity.RecipeEntity;
import com.brivotix.nuanxindengpro.utils.BBaseFragment;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.pay.IMUserInfoUtils;
import com.brivotix.nuanxindengpro.view.dialog.EditDialog;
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

public class RecipeDetailsPageFragment extends BBaseFragment implements HttpOnNextListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recipe_details_list;

    /**
     * Page 1 means a fresh load: onNext replaces recipeList with it. Any larger page is appended
     * after the rows already loaded.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Sent to the server and appended to the reply method name, so each tab's fragment handles
     * only its own list replies; for example, the fragment for tab 2 reacts only to
     * "myPrescribeList2".
     */
    private int checkState;//0全部1待处理2待审核3不通过4已完成

    private RecipeDetailsListAdapter mListAdapter;

    private Api mApi;

    /**
     * Holds every loaded row in display order. The adapter callback looks rows up here by
     * position, so each change is pushed to the adapter with setData.
     */
    private List<RecipeEntity.ObjectBean> recipeList = new ArrayList<>();

    private View view;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so inflation and all listener setup happen only on the first call;
        // later calls return the same view with its state intact.
        if(view==null){
            view = inflater.inflate(R.layout.fragment_recipe_details_page, container, false);

            refreshLayout = view.findViewById(R.id.refreshLayout);
            recipe_details_list = view.findViewById(R.id.recipe_details_list);

            // Replies are delivered to this fragment as the HttpOnNextListener; the cast requires
            // the host activity to be an RxFragmentActivity.
            mApi = new Api(this,(RxFragmentActivity) getActivity());

            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page is advanced before the request is sent; if that request fails,
                    // onError steps it back.
                    pageNumber++;

                    getData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNumber = 1;

                    getData();
                }
            });

            // This is the tab index that RecipeListActivity stores under "checkState", from 0 to 4
            // in the same order as its titles.
            checkState = getArguments().getInt("checkState");//0全部1待处理2待审核3不通过4已完成

            mListAdapter = new RecipeDetailsListAdapter(getActivity());
            recipe_details_list.setAdapter(mListAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recipe_details_list.setLayoutManager(manager);

            mListAdapter.setOnResult(new OnResultOb() {
                @Override
                public void onResult(Object... objects) {
                    // The adapter passes the action label at index 0 and the row position at index
                    // 1; the position indexes recipeList.
                    String handle = (String) objects[0];
                    int resultIndex = (int) objects[1];

                    RecipeEntity.ObjectBean mObjectBean = recipeList.get(resultIndex);

                    Intent intent = new Intent();
                    switch (handle){
                        case "私信患者":
                            // Opens a chat using the selected row's user IM account.
                            IMUserInfoUtils.updataInfo(getActivity(), mObjectBean.getUserIm());
                            break;
                        case "拒绝":
                            // Each dialog calls prescribeCheck only when the user confirms,
                            // passing the first entered text. "拒绝" sends approvalState 0, and "通过"
                            // below sends 1.
                            new EditDialog(getActivity(), "添加审批内容", true, new YesOrNo() {
                                @Override
                                public void yes_no(boolean yesOrNo, String... content) {
                                    if(yesOrNo){
                                        prescribeCheck(mObjectBean.getId(),content[0],0);
                                    }
                                }
                            });
                            break;
                        case "通过":
                            new EditDialog(getActivity(), "添加审批内容", false, new YesOrNo() {
                                @Override
                                public void yes_no(boolean yesOrNo, String... content) {
                                    if(yesOrNo){
                                        prescribeCheck(mObjectBean.getId(),content[0],1);
                                    }
                                }
                            });
                            break;
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen restarts from page 1, so the list is reloaded and replaced
        // rather than appended to.
        pageNumber = 1;

        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible; hiding it sends no request.
        if(!hidden){
            pageNumber = 1;

            getData();
        }
    }

    //我的处方列表
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Worked example: a load-more to the third page of tab 1 sends pageNumber=3, pageSize=20
        // and checkState=1.
        map.put("authentication", SPUtils.getAuthentication());
        map.put("pageNumber",String.valueOf(pageNumber));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("checkState",String.valueOf(checkState));

        // checkState is passed separately as well, so the reply's method name carries it and
        // onNext can match it.
        mApi.myPrescribeList(map,checkState);
    }

    //医生通过/拒绝处方申请
    private void prescribeCheck(int id, String content,int approvalState){
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",String.valueOf(id));
        map.put("approvalState",String.valueOf(approvalState));
        map.put("content",content);

        mApi.prescribeCheck(map);
    }

    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject object = new JSONObject(result);
            // A code of 1 means success; any other code shows the server's "message" as a toast
            // and changes nothing.
            if(object.getInt("code")==1){
                if(method.equals("myPrescribeList"+checkState)){
                    RecipeEntity mRecipeEntity = JSON.parseObject(result, RecipeEntity.class);
                    // Example: after a refresh, page 1's rows replace the whole list. A later
                    // load-more with pageNumber 2 appends up to 20 more rows behind the first 20.
                    if(pageNumber==1){
                        recipeList.clear();
                    }
                    recipeList.addAll(mRecipeEntity.getObject());

                    mListAdapter.setData(recipeList);
                }

                // After an approve or reject succeeds, the list reloads from page 1 so the changed
                // row appears under its new state.
                if(method.equals("prescribeCheck")){
                    pageNumber = 1;

                    getData();
                }
            }else{
                Toast.makeText(getActivity(),object.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Runs for every outcome, including a JSON parse error, so neither the refresh nor the
            // load-more spinner is left running.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // A failed load-more gives its page back, so the next attempt asks for the same page.
        if(("myPrescribeList"+checkState).equals(method) && pageNumber>1){
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

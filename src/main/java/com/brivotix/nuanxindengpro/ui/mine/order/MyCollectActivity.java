/*
 * Shows the user's collected items as a paged, pull-to-refresh list, and lets the user remove
 * entries one at a time or by multi-selection. Every request goes through mApi, and the replies
 * come back to onNext or onError with a method label. Only the labels myCollet and cancelCollet
 * are acted on here. The loaders and the reply handler share pageNumber and myCollectList: page 1
 * replaces the list, later pages are appended, and a successful cancel reloads from page 1.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.CollectListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.MyCollectEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @项目名称 nuanxindengpro
 * @包名 com.brivotix.nuanxindengpro.ui.mine.order
 * @包描述: (收藏)
 */
public class MyCollectActivity extends BBaseActivity implements View.OnClickListener {



    private RecyclerView collect_list;
    private ImageButton bt_back,bt_check;
    private TextView bt_edit,bt_cancel;

    private CollectListAdapter mCollectListAdapter;



    private RefreshLayout refreshLayout;
    /**
     * The page last requested. It is advanced before a load-more request and stepped back if that
     * request fails, so it always names the page to retry.
     */
    private int pageNumber = 1;
    private int pageSize = 20;

    /**
     * Holds every collected entry loaded so far, in reply order. The single-cancel callback uses
     * its first value as an index into this list.
     */
    private List<MyCollectEntity.ObjectBean> myCollectList = new ArrayList<>();
    private CheckBox bt_select_all;
    private RelativeLayout bottom_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        bt_back = (ImageButton)findViewById(R.id.bt_back);
        bt_edit= (TextView) findViewById(R.id.bt_edit);
        collect_list = (RecyclerView)findViewById(R.id.collect_list);
        bt_select_all = (CheckBox)findViewById(R.id.bt_select_all);
        bt_cancel= (TextView) findViewById(R.id.bt_cancel);
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        bottom_layout = findViewById(R.id.bottom_layout);


        mCollectListAdapter = new CollectListAdapter(this);
        collect_list.setAdapter(mCollectListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        collect_list.setLayoutManager(manager);


        bt_cancel.setOnClickListener(this);
        bt_edit.setOnClickListener(this);


        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing first makes getData send the new page. onNext then appends that page,
                // or a failure rolls the counter back.
                pageNumber++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout){
                // Resetting to 1 makes onNext clear the list before adding the reply, so a refresh
                // replaces the list instead of appending to it.
                pageNumber = 1;
                getData();
            }
        });

        //选择框
        bt_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box flags every item loaded so far and redraws the list. Items on
                // pages that are not yet loaded are not touched.
                if (isChecked){
                    for (int i=0;i<myCollectList.size();i++){
                        myCollectList.get(i).setSelect(true);
                        mCollectListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mCollectListAdapter.setOnResultInt(new OnResultInt() {
            @Override
            public void onResult(int... value) {
                // Cancels one entry. value[0] is taken as a position in myCollectList, so it must
                // lie within the list, and only that entry's id is sent as ids.
                Map<String,String> map = new HashMap<>();
                map.put("authentication", SPUtils.getAuthentication());
                map.put("ids",myCollectList.get(value[0]).getId()+"");
                mApi.cancelCollet(map);
            }
        });
        getData();




    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1, which also drops any later pages that had
        // been appended.
        pageNumber = 1;
        getData();
    }

    //取消收藏
    private void cancelCollet(){
        JSONArray selectId = new JSONArray();
        for (int i=0;i<myCollectList.size();i++){
            if (myCollectList.get(i).isSelect()){
                selectId.put(myCollectList.get(i).getId());
            }
        }
        // Stripping the brackets turns the JSON array into a comma list. For example, numeric ids
        // 3 and 7 print as [3,7] and are sent as 3,7.
        String ids = selectId.toString().replace("[","").replace("]","");

        Map<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("ids",ids);
        mApi.cancelCollet(map);

    }
    //全部收藏
    private void getData(){
        // Asks for page pageNumber with pageSize (20) entries, using the stored authentication
        // value. The reply is handled in onNext under the label myCollet.
        Map<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("pageNumber",String.valueOf(pageNumber));
        map.put("pageSize",String.valueOf(pageSize));
        mApi.myCollet(map);
    }


    @Override
    public void onNext(String resulte, String mothead) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                if (mothead.equals("myCollet")){
                    MyCollectEntity mMyCollectEntity = JSON.parseObject(resulte,MyCollectEntity.class);
                    // The first page starts the list afresh, and later pages go after what is
                    // already shown. With full pages, page 2 puts entries 21 to 40 after the first
                    // 20.
                    if (pageNumber==1){
                        myCollectList.clear();
                    }
                    myCollectList.addAll(mMyCollectEntity.getObject());
                    mCollectListAdapter.setData(myCollectList);


                }
                if (mothead.equals("cancelCollet")){
                    // A successful cancel, whether single or batch, reloads the first page so the
                    // removed entries drop out of the list.
                    pageNumber = 1;
                    getData();

                }


            } else {
                // Undoes the increment from onLoadMore so the same page is asked for again. The
                // counter never goes below 1.
                if ("myCollet".equals(mothead) && pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }finally {
            // Runs on success, on a failure code and on a parse error alike, so both spinners stop
            // after any reply.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }


    }


    @Override
    public void onError(ApiException e, String mothead) {
        // On a failed request the indicators stop and a failed later page is asked for again next
        // time. The list keeps what it had.
        if ("myCollet".equals(mothead) && pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_edit:
                // The button's own label holds the mode. While it reads 编辑, this branch shows the
                // bottom bar and turns on the adapter's select mode. While it reads 完成, the else
                // branch turns both off.
                if (bt_edit.getText().toString().equals("编辑")) {
                    bottom_layout.setVisibility(View.VISIBLE);
                    bt_edit.setText("完成");
                    mCollectListAdapter.setSelectMod(true);

                } else {
                    bottom_layout.setVisibility(View.GONE);
                    bt_edit.setText("编辑");
                    mCollectListAdapter.setSelectMod(false);

                }
                break;

            case R.id.bt_cancel:
                    // Sends all selected entries in one request. The list only reloads after the
                    // server answers with code 1.
                    cancelCollet();

                break;
        }
    }
}

/*
 * Shows a paged list of doctors from the prescribeDoctorList request and lets the user pick one.
 * Pull-to-refresh resets to page 1 and clears mData, while load-more moves to the next page; each
 * successful reply appends to mData and hands the whole list to the adapter. The adapter reports a
 * tap as a position and a kind. Kind 2 forwards the launching intent plus the doctor id to
 * PrescribeActivity_, and kind 1 requests the doctor's details and opens an IM chat with the
 * returned im account. A failed page request rolls pageNumber back so the same page is asked for
 * again.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.shopping_cart.adapter.SelectDoctorListAdapter;
import com.brivotix.nuanxindengpro.ui.shopping_cart.entity.DoctorDetailsEntity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.entity.HotDoctorListEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class SelectDoctorActivity extends BBaseActivity {

    /**
     * Holds every page loaded since the last refresh; adapter positions index straight into it, so
     * it must keep the same order as the adapter's rows.
     */
    private List<HotDoctorListEntity.ObjectBean> mData = new ArrayList<>();
    private RecyclerView doctor_list;
    private RefreshLayout refreshLayout;
    private SelectDoctorListAdapter mDoctorListAdapter;

    /**
     * 1-based page index sent with each list request; raised before a load-more and lowered again
     * if that request fails.
     */
    private int pageNumber = 1;
    private int pageSize = 20;

    private int commodityId = 0;
    private int commodityNum = 0;
    private int specificationId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doctor);
        doctor_list = (RecyclerView) findViewById(R.id.doctor_list);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mDoctorListAdapter = new SelectDoctorListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        doctor_list.setLayoutManager(manager);
        doctor_list.setAdapter(mDoctorListAdapter);

        commodityId = getIntent().getIntExtra("specificationId", 0);
        commodityNum = getIntent().getIntExtra("specificationId", 0);
        specificationId = getIntent().getIntExtra("specificationId", 0);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so getData asks for the next page; onNext and onError
                // undo this when that page fails.
                pageNumber++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                // Cleared before the request so the fresh page 1 replaces the old rows instead of
                // being appended to them.
                mData.clear();
                getData();
            }
        });
        mDoctorListAdapter.setOnResultInt(new OnResultInt() {
            @Override
            public void onResult(int... ints) {
                //处方里咨询被点击
                if (ints[1] == 2) {
                    // Reuses the launching intent so its extras travel on to PrescribeActivity_
                    // with doctorId added; finishing afterwards means Back skips this list.
                    Intent intent = getIntent();
                    intent.putExtra("doctorId", mData.get(ints[0]).getId());
                    intent.setClass(SelectDoctorActivity.this, PrescribeActivity_.class);
                    startActivity(intent);
                    finish();
                }
                //普通咨询点击
                if (ints[1] == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", String.valueOf(mData.get(ints[0]).getId()));
                    map.put("authentication", SPUtils.getAuthentication());
                    // The reply comes back through onNext under the tag doctorDetail, which starts
                    // the chat.
                    mApi.doctorDetail(map);
                }
            }
        });
        getData();
    }

    /**
     * Sends the current page, a fixed page size of 20 and the stored authentication; the reply
     * arrives in onNext tagged prescribeDoctorList.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("authentication", SPUtils.getAuthentication());
        mApi.prescribeDoctorList(map);
    }


    @Override
    public void onNext(String result, String tag) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            if (code == 1) {
                if (tag.equals("prescribeDoctorList")) {
                    HotDoctorListEntity mHotDoctorListEntity = JSON.parseObject(result, HotDoctorListEntity.class);
                    // Appends the new page and passes the full list to the adapter, so after two
                    // pages of 20 the adapter shows 40 rows.
                    mData.addAll(mHotDoctorListEntity.getObject());
                    mDoctorListAdapter.setData(mData);
                }
                if (tag.equals("doctorDetail")) {
                    DoctorDetailsEntity mDoctorDetailsEntity = JSON.parseObject(result, DoctorDetailsEntity.class);
                    NimUIKit.startP2PSession(this, mDoctorDetailsEntity.getObject().getIm());
                }
            } else {
                // A failed load-more for page 3 sets pageNumber back to 2, so the next pull-up
                // asks for page 3 again; page 1 is never lowered.
                if (tag.equals("prescribeDoctorList") && pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so both spinners stop whatever happens, including a reply that is
            // not valid JSON.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }


    }

    @Override
    public void onError(ApiException ex, String tag) {

        // Same page rollback as a non-1 code in onNext, applied to transport or API errors.
        if (tag.equals("prescribeDoctorList") && pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

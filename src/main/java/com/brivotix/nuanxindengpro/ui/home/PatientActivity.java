/*
 * Shows the doctor's patient list in pages of 20, with pull-to-refresh and load-more. The
 * PatientActivity_ subclass injects bt_back and patient_list and then calls init. getData sends
 * the page request through the inherited mApi, and onNext replaces or extends patientList.
 * loadedPage records the last page that loaded successfully so that onError can put pageNumber
 * back.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.PatientEntity;
import com.brivotix.nuanxindengpro.ui.home.adapter.PatientListAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

/**
 * The layout is set by the generated subclass, which then binds the annotated fields.
 */
@EActivity(R.layout.activity_patient)
public class PatientActivity extends BBaseActivity {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.patient_list)
    RecyclerView patient_list;
    private PatientListAdapter mlistAdapter;
    /**
     * Not annotated, so init looks it up by hand.
     */
    private RefreshLayout refresh_Layout;
    private List<PatientEntity.ObjectBean> patientList = new ArrayList<>();
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Last page that arrived successfully; onError restores pageNumber from it.
     */
    private int loadedPage = 1;

    @AfterViews
    void init() {
        mlistAdapter = new PatientListAdapter(this);
        patient_list.setAdapter(mlistAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        patient_list.setLayoutManager(manager);
        refresh_Layout = findViewById(R.id.refresh_Layout);
        refresh_Layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is raised before the request; onError undoes this if the request
                // fails.
                pageNumber++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNumber = 1;
                // The response handler replaces the list when page 1 arrives.
                getData();
            }
        });
        // First load when the screen opens.
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        // The reply reaches onNext under the method name "doctorPatientList".
        mApi.doctorPatientList(map);
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject object = new JSONObject(resulte);
            int code = object.getInt("code");
            if (code == 1) {
                if (method.equals("doctorPatientList")) {
                    PatientEntity bean = JSON.parseObject(resulte, PatientEntity.class);
                    // Page 1 replaces the list, later pages are appended.
                    if (pageNumber == 1) {
                        patientList.clear();
                    }
                    patientList.addAll(bean.getObject());
                    // Recorded only after the rows have been added.
                    loadedPage = pageNumber;
                    mlistAdapter.setData(patientList);
                }
            } else {
                // Any code other than 1 shows the server's message. pageNumber is left as it is.
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Stops both indicators whatever the outcome.
            refresh_Layout.finishLoadMore();
            refresh_Layout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Example: with page 2 loaded, a failed page 3 sets pageNumber back to 2. A failed refresh
        // after page 3 restores 3 instead of 1.
        pageNumber = loadedPage;
        refresh_Layout.finishRefresh();
        refresh_Layout.finishLoadMore();
    }
}

/*
 * Lets the user pick skill fields from a list fetched from the server and returns the chosen ones
 * to the caller. init requests the field list and reads the previous choice from the "skills"
 * extra as a comma-separated string of field names. onNext marks the matching entries as selected
 * before handing the list to the adapter. The confirm button collects the selected entries,
 * returns them as a JSON array of id and name under "skills" with result code 101, and closes the
 * screen.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.AdeptDomainListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.AdeptDomainEntity;
import com.brivotix.nuanxindengpro.ui.mine.entity.UpAdeptDomainsEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_adept_domain)
public class AdeptDomainActivity extends BBaseActivity {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_go)
    TextView bt_go;
    @ViewById(R.id.adept_domain_list)
    RecyclerView adept_domain_list;


    /**
     * Runs once the annotated views are bound; mApi comes from BBaseActivity.
     */
    @AfterViews
    void init() {
        mApi.selectField();
        mListAdapter = new AdeptDomainListAdapter(this);
        adept_domain_list.setAdapter(mListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(AdeptDomainActivity.this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        adept_domain_list.setLayoutManager(manager);
        // skills may be null or empty, and then no entry starts selected.
        skills = getIntent().getStringExtra("skills");
        bt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnDatas();
            }
        });
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                if (method.equals("selectField")) {
                    AdeptDomainEntity entity = JSON.parseObject(resulte, AdeptDomainEntity.class);
                    // Each successful answer is appended to adeptDomainList, not swapped in for
                    // it.
                    adeptDomainList.addAll(entity.getObject());
                    try {
                        if (skills != null && !skills.equals("")) {
                            String[] skill = skills.split(",");
                            if (skill.length > 0) {
                                // For each name, the first entry with an equal field name is
                                // marked; names with no match are skipped, so "A,C" against fields
                                // A and B selects only A.
                                for (int s = 0; s < skill.length; s++) {
                                    for (int i = 0; i < adeptDomainList.size(); i++) {
                                        if (adeptDomainList.get(i).getFieldName().equals(skill[s])) {
                                            adeptDomainList.get(i).setSelect(true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mListAdapter.setData(adeptDomainList);
                }
            } else {
                Toast.makeText(AdeptDomainActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Walks the same list the adapter shows, so the result follows whatever isSelect holds on each
     * entry; with nothing selected the extra is "[]".
     */
    private void returnDatas() {
        Intent intent = new Intent();
        List<UpAdeptDomainsEntity> list = new ArrayList<>();
        for (int i = 0; i < adeptDomainList.size(); i++) {
            UpAdeptDomainsEntity data = new UpAdeptDomainsEntity();
            if (adeptDomainList.get(i).isSelect()) {
                data.setId(String.valueOf(adeptDomainList.get(i).getId())).setName(adeptDomainList.get(i).getFieldName());
                list.add(data);
            }
        }
        intent.putExtra("skills", JSON.toJSONString(list));
        // The caller has to check for result code 101; leaving with back returns the default
        // cancelled result and no "skills" extra.
        setResult(101, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private String skills;
    private AdeptDomainListAdapter mListAdapter;
    private List<AdeptDomainEntity.ObjectBean> adeptDomainList = new ArrayList<>();
}

/*
 * Shows the bank list. init attaches a vertical list and its adapter, then calls mApi.bankList,
 * and onNext passes a successful reply's banks to the adapter. A reply whose code is not 1 shows
 * its message as a toast, and a JSON error is only printed.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.adapter.BankListAdapter;
import com.brivotix.nuanxindengpro.ui.account.entity.BankListEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择开户银行, 选中的名称以结果码 104 返回
 */
@EActivity(R.layout.activity_select_bank_list)
public class SelectBankListActivity extends BBaseActivity {

    @ViewById(R.id.bank_list)
    RecyclerView bank_list;

    private BankListAdapter mAdapter;

    @AfterViews
    void init() {
        // The adapter and layout manager are in place before the request, so a reply has an
        // adapter to fill.
        mAdapter = new BankListAdapter(this);
        bank_list.setLayoutManager(new LinearLayoutManager(this));
        bank_list.setAdapter(mAdapter);
        mApi.bankList();
    }

    @Override
    public void onNext(String info, String type) {
        try {
            JSONObject obj = new JSONObject(info);
            if (obj.getInt("code") == 1) {
                // type tells which request the reply answers, and only "bankList" is used here.
                if (type.equals("bankList")) {
                    // The same text is parsed a second time, by fastjson into BankListEntity.
                    mAdapter.setData(JSON.parseObject(info, BankListEntity.class).getObject());
                }
            } else {
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

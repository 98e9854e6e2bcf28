/*
 * Lists the user's delivery addresses in a RecyclerView and opens the add screen from bt_add. The
 * list is fetched again in every onResume through mApi.addressList, so returning from the add
 * screen reloads it. onNext parses the reply with fastjson into AddressListEntity and hands its
 * object to the adapter. The type extra from the launching intent goes to the adapter and defaults
 * to 0 when absent.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.ReceiveAddressAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.AddressListEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址: type 0 管理地址, type 1 选择一个地址返回
 */
public class ReceiveAddressActivity extends BBaseActivity {

    private ReceiveAddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_address);
        RecyclerView address_list = (RecyclerView) findViewById(R.id.address_list);
        mAdapter = new ReceiveAddressAdapter(this);
        mAdapter.setType(getIntent().getIntExtra("type", 0));
        address_list.setLayoutManager(new LinearLayoutManager(this));
        address_list.setAdapter(mAdapter);
        findViewById(R.id.bt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReceiveAddressActivity.this, NewRedactReceiverAddressActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load needs no separate call, and
        // each later return to this screen refreshes the list.
        mApi.addressList(SPUtils.getAuthentication());
    }

    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("code") == 1) {
                if (method.equals("addressList")) {
                    // The reply is parsed twice: org.json reads the code, then fastjson maps the
                    // whole text into the typed list.
                    mAdapter.setData(JSON.parseObject(result, AddressListEntity.class).getObject());
                }
            } else {
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // On a JSON error the problem is only logged and the adapter keeps the data it already
            // had.
            e.printStackTrace();
        }
    }
}

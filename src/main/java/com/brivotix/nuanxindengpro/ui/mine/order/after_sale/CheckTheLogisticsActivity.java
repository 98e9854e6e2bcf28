/*
 * Shows the shipping track of an after-sale record. onCreate requests "logistics" for the "id"
 * extra, and shoeDetails parses a successful reply to fill the carrier name, the tracking number
 * and a vertical list of track entries. A server error appears as a toast instead.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.CheckTheLogisticsAdapter;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.entity.LogisticsInfoEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看物流
 */
public class CheckTheLogisticsActivity extends BBaseActivity {
    private ImageButton bt_back;
    private TextView bt_submit,
            tv_name,
            tv_numbers,
            tv_logistics_error;
    private RecyclerView address_list;
    /**
     * Receives the track entries from the reply; a record with no entries simply shows no rows.
     */
    CheckTheLogisticsAdapter mCheckTheLogisticsAdapter ;
    private int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_the_logistics);
        bt_back=findViewById(R.id.bt_back);
        bt_submit=findViewById(R.id.bt_submit);
        tv_name=findViewById(R.id.tv_name);
        tv_numbers=findViewById(R.id.tv_numbers);
        tv_logistics_error=findViewById(R.id.tv_logistics_error);
        address_list=findViewById(R.id.address_list);

        mCheckTheLogisticsAdapter=new CheckTheLogisticsAdapter(CheckTheLogisticsActivity.this);
        address_list.setAdapter(mCheckTheLogisticsAdapter);
        LinearLayoutManager manager=new LinearLayoutManager(CheckTheLogisticsActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        address_list.setLayoutManager(manager);
        // 0 is sent when the launching intent gives no id.
        id = getIntent().getIntExtra("id", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",String.valueOf(id));
        mApi.logistics(map);
    }

    @Override
    public void onNext(String json, String type) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("code") == 1) {
                if (type.equals("logistics")){
                    shoeDetails(json);
                }
            } else {
                Toast.makeText(CheckTheLogisticsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the whole reply again with fastjson, because onNext only read its code.
     */
    private void shoeDetails(String json) {
        LogisticsInfoEntity logisticsInfoEntity = JSON.parseObject(json, LogisticsInfoEntity.class);
        // The data is handed to the adapter before the empty check below, so the list and the
        // error label can be updated in the same reply.
        mCheckTheLogisticsAdapter.setData(logisticsInfoEntity.getObject().getData());
        tv_name.setText(logisticsInfoEntity.getObject().getCom());
        tv_numbers.setText(logisticsInfoEntity.getObject().getNu());
        // An empty track list, or any failure while reading its size, such as an absent list,
        // reveals the error label with the server's message. Otherwise the label is left as the
        // layout sets it.
        try {
            if (logisticsInfoEntity.getObject().getData().size() == 0) {
                tv_logistics_error.setVisibility(View.VISIBLE);
                tv_logistics_error.setText(logisticsInfoEntity.getObject().getMessage());
            }
        } catch (Exception e) {
            tv_logistics_error.setVisibility(View.VISIBLE);
            tv_logistics_error.setText(logisticsInfoEntity.getObject().getMessage());
        }
    }
}

/*
 * Lets the user pick which products go into an after-sale request and hands the choice back to the
 * calling screen. The product list arrives as a JSON array string in the "commodityList" extra, is
 * parsed into ProductListBean items and shown through CommodityListAdapter. The select-all box and
 * the adapter's OnResult callback keep each item's select flag and the box in step. Confirm
 * returns the list, flags included, as JSON under the same key with result code 101.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResult;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.CommodityListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.AfterSaleCommListEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddRedactCommodityActivity extends BBaseActivity {
    private ImageButton bt_back;
    private RecyclerView  commodity_list;
    private TextView bt_confirm;
    private CheckBox bt_select_all;
    private List<AfterSaleCommListEntity.ObjectBean.ProductListBean> mListBeanList = new ArrayList<>();
    private CommodityListAdapter mCommodityListAdapter;
    private String commodityList = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_redact_commodity_adapter);
        bt_back = findViewById(R.id.bt_back);
        commodity_list = findViewById(R.id.commodity_list);
        bt_confirm = findViewById(R.id.bt_confirm);
        bt_select_all = findViewById(R.id.bt_select_all);
        commodityList = getIntent().getStringExtra("commodityList");
        // The parsed list replaces the initial empty one. These same item objects are later
        // flagged, redrawn and sent back, so the selection state lives on the items themselves.
        mListBeanList = JSON.parseArray(commodityList, AfterSaleCommListEntity.ObjectBean.ProductListBean.class);
        mCommodityListAdapter = new CommodityListAdapter(this);
        commodity_list.setAdapter(mCommodityListAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commodity_list.setLayoutManager(manager);


        mCommodityListAdapter.setData(mListBeanList);
        // Sets the box from the incoming flags, so a list that arrives fully selected opens with
        // select-all checked.
        isAllSelect();
        bt_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state. Every item is set to it, then the whole list is redrawn.
                boolean select = bt_select_all.isChecked() ;
                for (int i = 0 ; i < mListBeanList.size() ; i++) {
                    mListBeanList.get(i).setSelect(select);
                }
                mCommodityListAdapter.notifyDataSetChanged();

            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("commodityList" , zuo.biao.library.util.JSON.toJSONString(mListBeanList));
                // The caller must check for result code 101 to read the returned "commodityList"
                // extra.
                setResult(101 , intent);
                finish();
            }
        });
        mCommodityListAdapter.setOnResult(new OnResult() {
            @Override
            public void onResult() {
                // Runs whenever the adapter reports through OnResult, so the box is recomputed
                // after single items change.
                isAllSelect();
            }
        });
    }

    // "Select all" is checked only when the list is non-empty and every item is selected
    private void isAllSelect(){
        // Starting from size > 0 makes an empty list leave the box unchecked. With flags [true,
        // false] the loop stops at index 1 and also unchecks it.
        boolean select = mListBeanList.size() > 0 ;
        for (int i = 0 ;i < mListBeanList.size() ; i++) {
            if (!mListBeanList.get(i).isSelect()) {
                select = false ;
                break;
            }
        }
        bt_select_all.setChecked(select);
    }
}

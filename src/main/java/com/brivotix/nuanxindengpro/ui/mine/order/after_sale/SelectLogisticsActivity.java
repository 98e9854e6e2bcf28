/*
 * Lets the user pick a courier company and hands the choice back to the calling screen. onCreate
 * sets up a vertical list with LogisticsListAdapter and requests logisticsCompanyList with the
 * stored authentication. onNext parses the reply, passes the companies through filledData, which
 * tags each with its pinyin initial and sorts them by name, and gives the result to the adapter.
 * Tapping row i returns that company's id and name under result code 102 and closes the screen;
 * since the click reads logisticesList, the adapter must show that same list in the same order.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnItemListener;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.LogisticsListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.LogisticsListEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.PinyinUtils;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后快递列表
 */
public class SelectLogisticsActivity extends BBaseActivity {

    /**
     * Replaced wholesale on each successful reply; click positions index straight into it, so a
     * tap before any data arrives has nothing to read.
     */
    private List<LogisticsListEntity.ObjectBean> logisticesList = new ArrayList<>();

    private LogisticsListAdapter mListAdapter;

    private RecyclerView logistics_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_logistics);

        logistics_list = (RecyclerView) findViewById(R.id.logistics_list);
        mListAdapter = new LogisticsListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        logistics_list.setLayoutManager(layoutManager);
        logistics_list.setAdapter(mListAdapter);
        mListAdapter.setOnItemListener(new OnItemListener() {
            @Override
            public void onItemListener(int i) {
                Intent intent = new Intent();
                // Position i is looked up in this field, not in the adapter, so both must stay in
                // the same order after sorting.
                intent.putExtra("logisticesId", logisticesList.get(i).getId());
                intent.putExtra("logisticesName", logisticesList.get(i).getName());
                // The caller gets result code 102 with extras "logisticesId" and "logisticesName".
                setResult(102, intent);
                finish();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        mApi.logisticsCompanyList(map);
    }

    @Override
    public void onNext(String string, String method) {
        try {
            JSONObject object = new JSONObject(string);
            if (object.getInt("code") == 1) {
                if (method.equals("logisticsCompanyList")) {
                    LogisticsListEntity listEntity = JSON.parseObject(string, LogisticsListEntity.class);
                    // filledData sorts the parsed list in place and returns that same instance, so
                    // the field and the adapter share one list.
                    logisticesList = filledData(listEntity.getObject());
                    mListAdapter.setData(logisticesList);
                }
            }else {
                // Any reply whose "code" is not 1 shows the server's "message" and leaves the
                // current list untouched.
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets each company's letters field to the upper-case first pinyin character, or "#" when that
     * character is not A-Z, then sorts the list in place and returns it. Example: a name whose
     * pinyin starts with "s" gets "S"; one starting with a digit gets "#". The pinyin must be
     * non-empty, since substring(0, 1) throws on an empty string.
     */
    private List<LogisticsListEntity.ObjectBean> filledData(List<LogisticsListEntity.ObjectBean> date) {
        for (int i = 0; i < date.size(); i++) {
            LogisticsListEntity.ObjectBean sortModel = date.get(i);
            String pinyin = PinyinUtils.getPingYin(sortModel.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // Only a single ASCII letter A-Z counts; digits, symbols and other scripts fall to
            // "#".
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(date, new Comparator<LogisticsListEntity.ObjectBean>() {
            @Override
            public int compare(LogisticsListEntity.ObjectBean o1, LogisticsListEntity.ObjectBean o2) {
                // Ordering uses the names under a Chinese-locale Collator, not the letters just
                // assigned, so rows are not grouped by that field.
                return Collator.getInstance(Locale.CHINA).compare(o1.getName(), o2.getName());
            }
        });
        return date;
    }

}

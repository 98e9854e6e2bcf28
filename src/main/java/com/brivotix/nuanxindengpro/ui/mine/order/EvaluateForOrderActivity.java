/*
 * Lets the user rate and comment on each product of an order and send all the ratings in one
 * request. init parses the JSON product list from the "commodityList" intent extra into mList and
 * passes it to the list adapter. The publish click calls submitData, which turns each entry's id,
 * comment text and star count into one element of a JSON array and sends it through
 * mApi.orderEvaluate. onNext handles the reply: it shows a toast and closes on success, or shows
 * the server message. mList is the shared state: the adapter receives it, and submitData later
 * reads the comment and star values from those same objects.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.EvaluteListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.OrderDetailEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.entity.MoreCommodityCommentEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_evaluate_for_order)
public class EvaluateForOrderActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.evalute_list)
    RecyclerView evalute_list;

    @ViewById(R.id.bt_publish)
    TextView bt_publish;

    private EvaluteListAdapter mListAdapter;

    private String commodityList = "";

    /**
     * Product entries parsed from the intent; the same objects are given to the adapter and read
     * back in submitData.
     */
    List<OrderDetailEntity.ObjectBean.ProductListBean> mList;

    @AfterViews
    void init() {
        mListAdapter = new EvaluteListAdapter(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        evalute_list.setLayoutManager(mLayoutManager);
        evalute_list.setAdapter(mListAdapter);

        // The extra must hold a JSON array of product objects; parseArray maps each object onto a
        // ProductListBean.
        commodityList = getIntent().getStringExtra("commodityList");
        mList = JSON.parseArray(commodityList, OrderDetailEntity.ObjectBean.ProductListBean.class);
        // With an empty array the adapter is given no data, and the list stays as the adapter was
        // constructed.
        if (mList.size() > 0){
            mListAdapter.setData(mList);
        }
    }

    @Click(R.id.bt_publish)
    void bt_publish(){
        submitData();
    }




    private void submitData(){
        List<MoreCommodityCommentEntity> moreCommodityCommentList = new ArrayList<>();
        // With no products nothing is sent, so pressing publish has no effect.
        if (mList.size() > 0){
            for (int i = 0; i < mList.size(); i++) {
                MoreCommodityCommentEntity commodityComment = new MoreCommodityCommentEntity();
                // Concatenating with "" turns the numeric id into a string, so an id of 42 becomes
                // "42".
                commodityComment.setId("" + mList.get(i).getId());
                commodityComment.setContent(mList.get(i).getCommentContext());
                commodityComment.setRate(mList.get(i).getStarNum());
                moreCommodityCommentList.add(commodityComment);
            }
            // fastjson serialises the whole list as one JSON array string, with one object per
            // product, and sends it as a single form value.
            String sonOrderDetails = JSON.toJSONString(moreCommodityCommentList);
            HashMap<String, String> options = new HashMap<>();
            options.put("authentication", SPUtils.getAuthentication());
            options.put("sonOrderDetails", sonOrderDetails);
            mApi.orderEvaluate(options);
        }
    }


    @Override
    public void onNext(String data, String method) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A "code" of 1 means success; any other code is answered with the server's "message"
            // text.
            if (jsonObject.getInt("code") == 1){
                // The method name says which request this reply belongs to; only "orderEvaluate"
                // closes the screen.
                if (method.equals("orderEvaluate")){
                    Toast.makeText(this, "发布评价成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

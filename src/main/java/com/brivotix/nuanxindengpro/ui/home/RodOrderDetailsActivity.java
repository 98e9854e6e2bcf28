/*
 * Shows the details of one open reward order and lets the user grab it. Once the views are bound,
 * init requests details for the order id taken from the launching intent, and onNext renders the
 * reply through showDetails. Tapping bt_rod sends a grab request for the same id; a successful
 * reply opens a dialog that can move on to ForOrderDetailsActivity_ and close this screen. A
 * failed reply either closes the screen (detail code 2) or shows the server message.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.fragment.entity.RodOrderDetailsEntity;
import com.brivotix.nuanxindengpro.ui.home.adapter.LineItemListAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.brivotix.nuanxindengpro.view.dialog.RodOrderDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout setting and field binding happen in RodOrderDetailsActivity_, so the screen has to be
 * started through that subclass.
 */
@EActivity(R.layout.activity_rod_order_details)
public class RodOrderDetailsActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;//返回
    @ViewById(R.id.tv_clock)
    ImageView tv_clock;//时钟
    @ViewById(R.id.tv_status)
    TextView tv_status;//状态
    @ViewById(R.id.print)
    CircleImageView print;//头像
    @ViewById(R.id.tv_name)
    TextView tv_name;//昵称
    @ViewById(R.id.tv_title)
    TextView tv_title;//标题
    @ViewById(R.id.tv_describe)
    TextView tv_describe;//描述
    @ViewById(R.id.icon)
    ImageView icon;
    @ViewById(R.id.tv_time)
    TextView tv_time;//时间
    @ViewById(R.id.tv_classify)
    TextView tv_classify;//分类
    @ViewById(R.id.tv_answer)
    TextView tv_answer;//回答方式
    @ViewById(R.id.tv_issue_data)
    TextView tv_issue_data;//发布日期
    @ViewById(R.id.tv_price)
    TextView tv_price;//价格
    @ViewById(R.id.tv_number)
    TextView tv_number;// 订单编号
    @ViewById(R.id.tv_date)
    TextView tv_date;//订单日期
    @ViewById(R.id.inquiry_message)
    LinearLayout inquiry_message;//咨询信息
    @ViewById(R.id.line_item_list)
    RecyclerView line_item_list;
    @ViewById(R.id.order_message)
    LinearLayout order_message;//订单信息
    @ViewById(R.id.bt_rod)
    FloatingActionButton bt_rod;//抢单

    /**
     * Order id from the "id" intent extra, 0 when the extra is absent. Used for both requests and
     * passed on as "orderId".
     */
    private int id;
    private LineItemListAdapter mLineItemListAdapter;
    /**
     * Last parsed detail reply, set only when the detail request succeeds.
     */
    private RodOrderDetailsEntity entity;


    private List<RodOrderDetailsEntity.ObjectBean.PicListBean> rodDetailsList = new ArrayList<>();



    @AfterViews
    void init(){
        mLineItemListAdapter = new LineItemListAdapter(this);
        line_item_list.setAdapter(mLineItemListAdapter);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,4);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        line_item_list.setLayoutManager(linearLayoutManager);

        id = getIntent().getIntExtra("id",0);
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId",String.valueOf(id));
        mApi.robRewardOrderDetail(map);

    }


    @Click(R.id.bt_rod)
    void bt_rod(){
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId",String.valueOf(id));
        mApi.robOrder(map);
    }


    @Override
    public void onNext(String resulet, String method) {
        try {
            JSONObject jsonObject = new JSONObject(resulet);
            if (jsonObject.getInt("code") == 1){

                if (method.equals("robRewardOrderDetail")){
                   // Parses with fastjson into the detail entity before rendering.
                   entity = JSON.parseObject(resulet,RodOrderDetailsEntity.class);
                   showDetails(entity);

                }

                if (method.equals("robOrder")){

                    // Reached only after a successful rob. Confirming opens
                    // ForOrderDetailsActivity_ with the grabbed order's id and closes this screen.
                    new RodOrderDialog(this, new YesOrNo() {
                        @Override
                        public void yes_no(boolean isTure, String... text) {
                            if (isTure){
                                startActivity(new Intent(RodOrderDetailsActivity.this,ForOrderDetailsActivity_.class).putExtra("orderId", id));
                                finish();
                            }
                        }
                    });
                }
            }else {

                if (method.equals("robRewardOrderDetail")) {
                    // Only code 2 on the detail request shows a dialog, and its callback closes
                    // the screen whichever button is pressed. Any other failing detail code shows
                    // nothing.
                    if (jsonObject.getInt("code") == 2) {
                        new OnlyContextDialog(RodOrderDetailsActivity.this, jsonObject.getString("message"), new YesOrNo() {
                            @Override
                            public void yes_no(boolean isTure, String... text) {
                                finish();
                            }
                        });
                    }
                }else {
                    // Failures of other requests only show the server message and leave the screen
                    // open.
                    Toast.makeText(this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();

                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the views from the reply's object; getObject() and getPicList() must be non-null.
     */
    private void showDetails(RodOrderDetailsEntity entity){
        Glide.with(this).load(entity.getObject().getAvatar()).apply(Utils.getGlideOptions()).into(print);
        tv_name.setText(entity.getObject().getNickName());
        tv_title.setText(entity.getObject().getTitle());
        tv_describe.setText(entity.getObject().getDesc());
        tv_classify.setText(entity.getObject().getClassifyName());
        // The price is formatted by Utils.double_00 before display.
        tv_price.setText(Utils.double_00(entity.getObject().getOrderMoney())+"");
        tv_number.setText(entity.getObject().getSn());
        // The issue date and the order date both show the same buyTime value.
        tv_issue_data.setText(entity.getObject().getBuyTime());
        tv_date.setText(entity.getObject().getBuyTime());

        // An empty picture list leaves the adapter as it was.
        if (entity.getObject().getPicList().size() > 0)
        mLineItemListAdapter.setData(entity.getObject().getPicList());
        // Answer ways 1, 2 and 3 map to the voice, text and video labels; any other value leaves
        // tv_answer as the layout set it.
        switch (entity.getObject().getAnswerWay()){
            case 1:
                tv_answer.setText("语音");

                break;
            case 2:
                tv_answer.setText("文字");

                break;
            case 3:
                tv_answer.setText("视频");

                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

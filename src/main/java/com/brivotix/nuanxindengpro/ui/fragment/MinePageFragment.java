package com.brivotix.nuanxindengpro.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.ui.account.PersonalDataActivity_;
import com.brivotix.nuanxindengpro.ui.fragment.adapter.FuntionAdapter;
import com.brivotix.nuanxindengpro.ui.fragment.adapter.OrderFunctionAdapter;
import com.brivotix.nuanxindengpro.ui.fragment.entity.FuntionEntity;
import com.brivotix.nuanxindengpro.ui.fragment.entity.OrderNumEntity;
import com.brivotix.nuanxindengpro.ui.mine.discount.DiscountCouponActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.AssessmentCenterActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.MyCollectActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.MyRecipeActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.MyServiceActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.MyrecordActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.AfterSaleActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.mall_order.MallOrdersActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.BalanceActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.HelpArticleDetailActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.SettingActivity_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.BBaseFragment;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.Log;

@EFragment(R.layout.fragment_mine_page)
public class MinePageFragment extends BBaseFragment implements HttpOnNextListener {
    @ViewById(R.id.bt_setting)
    ImageView bt_setting;
    @ViewById(R.id.bt_message)
    ImageView bt_message;
    @ViewById(R.id.red_dot)
    ImageView red_dot;
    @ViewById(R.id.bt_all_order)
    TextView bt_all_order;
    @ViewById(R.id.mall_order_list)
    RecyclerView mall_order_list;
    @ViewById(R.id.funtion_list)
    RecyclerView funtion_list;
    @ViewById(R.id.bt_my_income)
    RelativeLayout bt_my_income;
    @ViewById
    CircleImageView head_img;
    @ViewById
    TextView user_name, tv_price;
    private OrderFunctionAdapter mOrderFunctionAdapter;
    private FuntionAdapter mFuntionAdapter;
    private List<FuntionEntity> orderfuntionList = new ArrayList<>();
    private List<FuntionEntity> mEntityList = new ArrayList<>();

    private Api mApi;


    /**
     * Called after the views are bound, and again each time the view is recreated. It builds the
     * fixed entries, then requests the profile, order counts and balance.
     */
    @AfterViews
    void init() {
        //我的订单
        orderfuntionList.add(new FuntionEntity().setTitle("待付款").setIcon(R.mipmap.e1_mine_icon_1).setIntent(new Intent().setClass(getActivity(), MallOrdersActivity.class).putExtra("type", 1)));
        orderfuntionList.add(new FuntionEntity().setTitle("待发货").setIcon(R.mipmap.e1_mine_icon_2).setIntent(new Intent().setClass(getActivity(), MallOrdersActivity.class).putExtra("type", 2)));
        orderfuntionList.add(new FuntionEntity().setTitle("待收货").setIcon(R.mipmap.e1_mine_icon_3).setIntent(new Intent().setClass(getActivity(), MallOrdersActivity.class).putExtra("type", 3)));
        orderfuntionList.add(new FuntionEntity().setTitle("待评价").setIcon(R.mipmap.e1_mine_icon_4).setIntent(new Intent().setClass(getActivity(), MallOrdersActivity.class).putExtra("type", 4)));
        orderfuntionList.add(new FuntionEntity().setTitle("售 后").setIcon(R.mipmap.e1_mine_icon_5).setOpenClass(AfterSaleActivity.class));

        mApi = new Api(this, (RxFragmentActivity) getActivity());

        mOrderFunctionAdapter = new OrderFunctionAdapter(getActivity());
        // A span of 5 matches the five order entries, so they fit in one row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mall_order_list.setLayoutManager(mGridLayoutManager);
        mall_order_list.setAdapter(mOrderFunctionAdapter);

        mOrderFunctionAdapter.setData(orderfuntionList);


        Boolean DOCTOR_AUTHENTICATION = (Boolean) SPUtils.getParam("DOCTOR_AUTHENTICATION", false);

        mEntityList.add(new FuntionEntity().setTitle("我的优惠券").setOpenClass(DiscountCouponActivity.class));
        mEntityList.add(new FuntionEntity().setTitle("我的收藏").setOpenClass(MyCollectActivity.class));
        mEntityList.add(new FuntionEntity().setTitle("我的档案").setOpenClass(MyrecordActivity_.class));
        mEntityList.add(new FuntionEntity().setTitle("我的处方").setOpenClass(MyRecipeActivity.class));
        mEntityList.add(new FuntionEntity().setTitle("我的评价").setOpenClass(AssessmentCenterActivity.class));
        mEntityList.add(new FuntionEntity().setTitle("我的服务").setOpenClass(MyServiceActivity_.class));
        mEntityList.add(new FuntionEntity().setTitle("用户协议").setIntent(new Intent(getActivity(), HelpArticleDetailActivity.class).putExtra("id", 2)));
        mEntityList.add(new FuntionEntity().setTitle("隐私协议").setIntent(new Intent(getActivity(), HelpArticleDetailActivity.class).putExtra("id", 5)));

        mFuntionAdapter = new FuntionAdapter(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        funtion_list.setLayoutManager(mLayoutManager);
        funtion_list.setAdapter(mFuntionAdapter);

        mFuntionAdapter.setData(mEntityList);


        // Each request's reply comes back through onNext, told apart by the method name.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("authentication", SPUtils.getAuthentication());
        mApi.myInfo(parms);
        getUserInfo();
        mApi.selectBalance(SPUtils.getAuthentication());

        // A push that arrives or is dismissed changes the unread count; removed in onDestroy.
        RxBus.getDefault().subscribe(this, "refreshUnReadMsg", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                getTotalUnreadCount();
            }
        });
    }

    @Click(R.id.bt_setting)
    void bt_setting() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SettingActivity_.class);
        startActivity(intent);
    }

    @Click(R.id.bt_message)
    void bt_message(){
        ((MainActivity)getActivity()).selectTab(3);
    }

    private void getUserInfo() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("authentication", SPUtils.getAuthentication());
        mApi.getUserInfo(parms);
    }


    @Click(R.id.bt_all_order)
    void bt_all_order() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MallOrdersActivity.class);
        startActivity(intent);
    }

    @Click(R.id.bt_my_income)
    void bt_my_income() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), BalanceActivity.class);
        startActivity(intent);
    }

    @Click(R.id.head_img)
    void head_img() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PersonalDataActivity_.class);
        startActivity(intent);
    }

    @Click(R.id.user_name)
    void user_name() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PersonalDataActivity_.class);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the profile, order counts, unread dot and balance are
        // refreshed.
        if (!hidden) {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("authentication", SPUtils.getAuthentication());
            mApi.myInfo(parms);

            getUserInfo();
            getTotalUnreadCount();
            mApi.selectBalance(SPUtils.getAuthentication());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile and counts refresh only while visible. The balance and unread dot below
        // refresh on every resume, even while hidden.
        if (!isHidden()) {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("authentication", SPUtils.getAuthentication());
            mApi.myInfo(parms);

            getUserInfo();
        }

        mApi.selectBalance(SPUtils.getAuthentication());
        getTotalUnreadCount();
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject object = new JSONObject(resulte);
            if (object.getInt("code") == 1) {
                // Reads nickName and avatar from "object". getString throws if either key is
                // missing, which skips the rest of this reply.
                if (method.equals("myInfo")) {
                    JSONObject jsonObject = object.getJSONObject("object");
                    user_name.setText(jsonObject.getString("nickName"));
                    Glide.with(getActivity()).load(jsonObject.getString("avatar")).apply(Utils.getGlideOptions()).into(head_img);

                }

                if (method.equals("selectBalance")) {
                    // For this method "object" is a number, not an object, so it is read with
                    // getDouble and formatted by Utils.double_00.
                    Double object1 = object.getDouble("object");
                    tv_price.setText(Utils.double_00(object1));
                }


                if (method.equals("getUserInfo")) {

                    // The same list instance is passed back to setData, so the adapter redraws
                    // with the updated badge counts.
                    OrderNumEntity mEntity = JSON.parseObject(resulte, OrderNumEntity.class);

                    orderfuntionList.get(0).setNum(mEntity.getObject().getCount1());
                    orderfuntionList.get(1).setNum(mEntity.getObject().getCount2());
                    orderfuntionList.get(2).setNum(mEntity.getObject().getCount3());
                    orderfuntionList.get(3).setNum(mEntity.getObject().getCount4());
                    orderfuntionList.get(4).setNum(mEntity.getObject().getCount5());
                    mOrderFunctionAdapter.setData(orderfuntionList);

                }

            } else {
                // For a non-1 code the server's "message" is shown as a toast and no view changes.
                Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request errors are ignored. Name, avatar, balance and badges keep their last values.
     */
    @Override
    public void onError(ApiException e, String error) {

    }


    /**
     * The red dot shows only for a count above 0. Zero or a negative count hides it.
     */
    private void getTotalUnreadCount() {
        int unreadNum = Utils.getUnreadMessageCount();
        Log.e("Rx", "当前未读消息数量-------------" + ">" + unreadNum);
        if (unreadNum > 0) {
            red_dot.setVisibility(View.VISIBLE);
        } else {
            red_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

}

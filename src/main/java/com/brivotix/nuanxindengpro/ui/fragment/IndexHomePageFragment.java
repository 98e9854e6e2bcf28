/*
 * Runs the home page, which shows a paged list of reward orders that can be grabbed, a profile
 * header with an online/offline switch and badge counts, and shortcut buttons to other screens.
 * Every request goes out through mApi, and each reply comes back to onNext or onError along with a
 * method name such as "homeRewardOrderList", "homeData", "updateState", "robOrder",
 * "rewardOrderClassify" or "myAssess". onNext branches on that name. pageNumber, classifyId and
 * answerWay together make up the list query that getRodOrderList sends. A pageNumber of 1 means
 * the reply replaces the list, and a larger value means it is appended. The list reloads on start,
 * resume, unhide, pull to refresh, a spinner change, the RxBus "refresh" event, and after every
 * grab attempt.
 */
package com.brivotix.nuanxindengpro.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.account.EnterAuthenticationActivity_;
import com.brivotix.nuanxindengpro.ui.fragment.adapter.IndexListAdapter;
import com.brivotix.nuanxindengpro.ui.fragment.entity.HomeDataEntity;
import com.brivotix.nuanxindengpro.ui.fragment.entity.HomeRewardClassEntity;
import com.brivotix.nuanxindengpro.ui.fragment.entity.MyTestEntity;
import com.brivotix.nuanxindengpro.ui.fragment.entity.RobOrdreEntity;
import com.brivotix.nuanxindengpro.ui.home.CounsultOrderActivity;
import com.brivotix.nuanxindengpro.ui.home.ForOrderActivity;
import com.brivotix.nuanxindengpro.ui.home.ForOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.home.ListernOrderActivity;
import com.brivotix.nuanxindengpro.ui.home.MentalityTestActivity;
import com.brivotix.nuanxindengpro.ui.home.PatientActivity_;
import com.brivotix.nuanxindengpro.ui.home.RecipeListActivity_;
import com.brivotix.nuanxindengpro.utils.BBaseFragment;
import com.brivotix.nuanxindengpro.utils.Constant;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.AuthenticationDialong;
import com.brivotix.nuanxindengpro.view.dialog.RodOrderDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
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

import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

/**
 * @describe 首页
 */
@EFragment(R.layout.fragment_index_page)
public class IndexHomePageFragment extends BBaseFragment implements HttpOnNextListener {

    @ViewById(R.id.index_list)RecyclerView index_list;
    @ViewById(R.id.refresh_Layout) SmartRefreshLayout refresh_Layout;
    @ViewById(R.id.bt_all) Spinner bt_all;
    @ViewById(R.id.bt_screen) Spinner bt_screen;
    @ViewById(R.id.head_img)CircleImageView head_img;
    /**
     * tv_on_line shows the current state, and tv_loinout is the pop-out option that holds the
     * opposite state, the one a tap will switch to.
     */
    @ViewById(R.id.tv_loinout)TextView tv_loinout;
    @ViewById(R.id.tv_on_line)TextView tv_on_line;
    @ViewById(R.id.tv_name)TextView tv_name;
    /**
     * tv_num_1 to tv_num_4 are badges that showRedDot fills with the reward, consult, listen and
     * prescribe counts.
     */
    @ViewById(R.id.tv_num_1)TextView tv_num_1;
    @ViewById(R.id.tv_num_2)TextView tv_num_2;
    @ViewById(R.id.tv_num_3)TextView tv_num_3;
    @ViewById(R.id.tv_num_4)TextView tv_num_4;
    @ViewById(R.id.tv_details)TextView tv_details;

    @ViewById(R.id.bt_offer_a_reward)LinearLayout bt_offer_a_reward;//悬赏

    @ViewById(R.id.bt_consult)LinearLayout bt_consult; //倾述

    @ViewById(R.id.bt_give_ear_to)LinearLayout bt_give_ear_to; //舒心倾听

    @ViewById(R.id.bt_patient)LinearLayout bt_patient; //我的患者

    @ViewById(R.id.bt_prescription)RelativeLayout bt_prescription;//处方记录

    @ViewById(R.id.bt_test)LinearLayout bt_test;//我的测试

    private IndexListAdapter mlistAdapter;
    private Api mApi;
    /**
     * pageNumber is 1-based. Load-more raises it before the request, a failed list reply lowers it
     * again, and every refresh path resets it to 1.
     */
    private int pageSize=20;
    private int pageNumber=1;
    /**
     * answerWay is the bt_screen position sent as is, so the order of the spinner entries must
     * match the values the server expects.
     */
    private int answerWay=0;
    /**
     * A classifyId of 0 means no category filter, and getRodOrderList then leaves the key out of
     * the request.
     */
    private int classifyId=0;
    /**
     * Sent by updateState: 1 for online and 2 for offline, matching the loginState value that
     * homeData reads back.
     */
    private int loginState=1;
    /**
     * Holds the category list with "全部" inserted at index 0. It stays null until the first
     * rewardOrderClassify reply.
     */
    private HomeRewardClassEntity entity;
    /**
     * The backing list handed to the adapter, so its indices match adapter positions.
     */
    private List<RobOrdreEntity.ObjectBean> rodOrderList=new ArrayList<>();

    private boolean isOnlineStateButtonShow=false;
    /**
     * Stored when a grab starts so that the success dialog can open the details for that same
     * order.
     */
    private int orderId=0;



    @AfterViews
    void init() {
        // The host activity must be an RxFragmentActivity, or this cast throws. mApi is created
        // first because every later request uses it.
        mApi=new Api(this,(RxFragmentActivity) getActivity());
        mlistAdapter = new IndexListAdapter(getActivity());
        index_list.setAdapter(mlistAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        index_list.setLayoutManager(manager);

        //领取订单
        mlistAdapter.setOnResult(new OnResultInt() {
            @Override
            public void onResult(int... values) {
                // values[0] is the tapped adapter position, which is used as an index into
                // rodOrderList.
                orderId=rodOrderList.get(values[0]).getId();
                robOrder(orderId);
            }
        });

        //订单分类选择
        bt_all.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pageNumber=1;
                // Position maps straight to the entity index because "全部" (id 0) sits at index 0,
                // so picking it clears the filter. Before categories load, classifyId keeps its
                // old value.
                if (entity!=null){
                    classifyId=entity.getObject().get(position).getId();
                }
               getRodOrderList();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //订单类型选择
        bt_screen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pageNumber=1;
                answerWay=position;
                getRodOrderList();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //上下拉
        refresh_Layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page. If the reply fails, onNext or onError steps pageNumber
                // back so the same page is asked for again.
                pageNumber++;
                getRodOrderList();
            }

            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull refresh reloads the first page and also the header and categories.
                pageNumber=1;
                getRodOrderList();
                homeData();
            }
        });

        // Subscribes to the "refresh" event before the first loads start. onDestroy removes the
        // subscription.
        pushLisener();
        getRodOrderList();
        homeData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list, header and categories each time the fragment resumes.
        pageNumber=1;
        getRodOrderList();
        homeData();
        // Upgrade info is only logged, and only while the fragment is visible.
        if (!isHidden()){
            UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
            if (upgradeInfo==null) {
                Log.e("Rx", "升级信息---------------------->无升级信息");
                return;
            } else {
                Log.e("Rx", "升级信息---------------------->" + upgradeInfo.toString());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view after being hidden reloads the same data that onResume does.
        if (!hidden){
            homeData();
            pageNumber=1;
            getRodOrderList();
        }
    }



    //试试领取订单
    private void robOrder(int orderId){
        // The reply arrives in onNext as "robOrder", and both outcomes reload page 1.
        HashMap<String,String> map =new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId",String.valueOf(orderId));
        mApi.robOrder(map);
    }

    //我的评估
    @Click(R.id.bt_test)
    void bt_test(){
        // The reply arrives in onNext as "myAssess", which opens the test only when its state is
        // 1.
        mApi.myAssess();
    }


    @Click(R.id.tv_loinout)
    void tv_loinout(){
        String string=tv_loinout.getText().toString();
        cutState(string);
    }

    @Click(R.id.tv_on_line)
    void tv_on_line(){
        // Reads tv_loinout's text as well, so a tap on either label goes through the same cutState
        // logic with the target state.
        String string=tv_loinout.getText().toString();
        cutState(string);
    }

    //我要悬赏
    @Click(R.id.bt_offer_a_reward)
    void bt_offer_a_reward(){
        startActivity(new Intent().setClass(getActivity(), ForOrderActivity.class));
    }

    //我的倾述
    @Click(R.id.bt_consult)
    void bt_consult(){
        startActivity(new Intent().setClass(getActivity(), CounsultOrderActivity.class));
    }


    //舒心倾听
    @Click(R.id.bt_give_ear_to)
    void bt_give_ear_to(){
        startActivity(new Intent().setClass(getActivity(), ListernOrderActivity.class));
    }

    //我的患者
    @Click(R.id.bt_patient)
    void bt_patient(){
        startActivity(new Intent().setClass(getActivity(), PatientActivity_.class));
    }

    //处方记录
    @Click(R.id.bt_prescription)
    void bt_prescription(){
        startActivity(new Intent().setClass(getActivity(), RecipeListActivity_.class));
    }


    @Override
    public void onNext(String resulte, String mothead) {
        try {
            JSONObject jsonObject=new JSONObject(resulte);
            // A code of 1 means success, and any other code falls to the else branch. Each method
            // name has its own if, so only one block handles a given reply.
            if (jsonObject.getInt("code")==1){
                //订单列表
                if (mothead.equals("homeRewardOrderList")){
                    RobOrdreEntity entity= JSON.parseObject(resulte,RobOrdreEntity.class);
                    // A first-page reply replaces the list and later pages append to it. For
                    // example, page 1 with 20 items followed by page 2 with 20 items gives 40
                    // rows.
                    if (pageNumber==1){
                        rodOrderList.clear();
                    }
                    rodOrderList.addAll(entity.getObject());
                    // The same list instance is passed in again after every change.
                    mlistAdapter.setData(rodOrderList);
                }
                //上下线
                if (mothead.equals("updateState")){
                    // Once the server accepts the change, the option is hidden and the two labels
                    // swap. For example, "在线"/"下线" becomes "下线"/"在线". homeData then reads the real
                    // state back and overwrites both labels.
                    tv_loinout.setVisibility(View.GONE);
                    isOnlineStateButtonShow=false;
                    if (tv_on_line.getText().toString().equals("在线")){
                        tv_on_line.setText("下线");
                        tv_loinout.setText("在线");
                    }else {
                        tv_on_line.setText("在线");
                        tv_loinout.setText("下线");
                    }
                    homeData();
                }
                //个人信息
                if (mothead.equals("homeData")){
                    HomeDataEntity entity=com.alibaba.fastjson.JSON.parseObject(resulte,HomeDataEntity.class);
                    Glide.with(getActivity()).load(entity.getObject().getAvatar())
                            .apply(Utils.getGlideOptions())
                            .into(head_img);
                    tv_name.setText(entity.getObject().getDoctorName());
                    tv_details.setText(entity.getObject().getCertificateStr());
                    // A state of 1 means online. The other label gets the opposite text, and the
                    // boolean is stored under the key "isOnline".
                    int state=entity.getObject().getLoginState();
                    tv_on_line.setText(state==1?"在线":"下线");
                    tv_loinout.setText(state==1?"下线":"在线");
                    SPUtils.setParam("isOnline",state==1);
                    showRedDot(entity.getObject());
                }
                //抢单
                if (mothead.equals("robOrder")){
                    Toast.makeText(getActivity(),"抢单成功",Toast.LENGTH_SHORT).show();
                    new RodOrderDialog(getActivity(), new YesOrNo() {
                        @Override
                        public void yes_no(boolean isYes, String... String) {
                            // Only a yes answer opens the details, using the orderId field from
                            // the last tap.
                            if (isYes){
                                startActivity(new Intent(getActivity(), ForOrderDetailsActivity_.class).putExtra("orderId",orderId));
                            }
                        }
                    });
                    // Reloads page 1 after a successful grab.
                    pageNumber=1;
                    getRodOrderList();
                }
                //框体筛选
                if (mothead.equals("rewardOrderClassify")){
                    setSpinnerData(resulte);
                }
                //我的测试
                if (mothead.equals("myAssess")){
                    MyTestEntity myTestEntity=com.alibaba.fastjson.JSON.parseObject(resulte,MyTestEntity.class);
                    if (myTestEntity.getObject().getState()==1) {
                        startActivity(new Intent().putExtra("url", myTestEntity.getObject().getApiUrl())
                                .putExtra("title", myTestEntity.getObject().getTitle())
                                .setClass(getActivity(), MentalityTestActivity.class));
                    }else {
                        Toast.makeText(getActivity(),"当前测试已被禁用",Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                // Rolls back a failed load-more. For example, a failure at pageNumber 3 sets it to
                // 2, and the next load-more asks for page 3 again.
                if (mothead.equals("homeRewardOrderList") && pageNumber>1){
                    pageNumber--;
                }
                // A failed grab also reloads page 1.
                if (mothead.equals("robOrder")){
                    pageNumber=1;
                    getRodOrderList();
                }
                // Codes 10005, 10006 and 10007 are the three authentication states and lead to the
                // authentication prompt. Any other code shows the server's message.
                switch (jsonObject.getInt("code")){
                    case 10005:
                        goAuthentication("您还未进行入驻认证,认证通过后可查看内容","去填写");
                        break;
                    case 10006:
                        goAuthentication("您的入驻认证信息正在审核中","去查看");
                        break;
                    case 10007:
                        goAuthentication("您的入驻认证信息不通过","去查看");
                        break;
                    default:
                        Toast.makeText(getActivity(),jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Runs for every reply, whatever the method, so both refresh and load-more spinners
            // stop even when the JSON fails to parse.
            refresh_Layout.finishLoadMore();
            refresh_Layout.finishRefresh();
        }
    }


    @Override
    public void onError(ApiException e, String mothead) {
        // A failed request stops the spinners and gives a failed load-more's page back. The list is
        // left unchanged.
        if (mothead.equals("homeRewardOrderList") && pageNumber>1){
            pageNumber--;
        }
        refresh_Layout.finishRefresh();
        refresh_Layout.finishLoadMore();
    }

    /**
     * Works as a two-tap switch. If the option is hidden, the tap only reveals it. If it is
     * showing, the tap hides it and sends the state named by its text, "在线" giving 1 and "下线"
     * giving 2. GONE (set after success) and INVISIBLE both count as hidden, so the next tap
     * reveals it again.
     */
    private void cutState(String string){
        if (tv_loinout.getVisibility()==View.VISIBLE){
            tv_loinout.setVisibility(View.INVISIBLE);
            if (string.equals("在线")){
                loginState=1;
                updateState();
            }else if (string.equals("下线")){
                loginState=2;
                updateState();
            }
        }else {
            tv_loinout.setVisibility(View.VISIBLE);
            isOnlineStateButtonShow=true;
        }
        tv_loinout.setClickable(true);
        tv_on_line.setClickable(true);
    }
    /**
     * 获取悬赏订单列表
     */
    private void getRodOrderList(){
        HashMap<String,String> map=new HashMap<>();
        map.put("authentication",SPUtils.getAuthentication());
        map.put("pageNumber",String.valueOf(pageNumber));
        map.put("pageSize",String.valueOf(pageSize));
        // A classifyId of 0 ("全部") sends no category filter.
        if (classifyId!=0){
            map.put("classifyId",String.valueOf(classifyId));
        }
        map.put("answerWay",String.valueOf(answerWay));
        mApi.homeRewardOrderList(map);
    }

    private void goAuthentication(String message,String btText){
        // The shared flag is cleared before the dialog is shown, so later failing replies produce
        // no more dialogs while the flag stays false.
        if (Constant.Fist_Open) {
            Constant.Fist_Open = false;
            new AuthenticationDialong(getActivity(), null, message, "取消", btText, new YesOrNo() {
                @Override
                public void yes_no(boolean isYes, String... String) {
                    if (isYes) {
                        // Only a confirm opens the authentication screen. Cancel does nothing.
                        startActivity(new Intent().setClass(getActivity(), EnterAuthenticationActivity_.class));
                    }
                }
            });
        }
    }


    private void updateState(){
        HashMap<String,String> map=new HashMap<>();
        map.put("authentication",SPUtils.getAuthentication());
        // The reply is handled in onNext under "updateState".
        map.put("loginState",String.valueOf(loginState));
        mApi.updateState(map);
    }

    /**
     * 获取个人信息
     */
    private void homeData(){
        // Both requests are sent together, and each reply is handled separately in onNext. As a
        // result, every header refresh also rebuilds the category spinner.
        mApi.homeData();
        mApi.rewardOrderClassify();
    }

    /**
     * "全部" with id 0 is put at index 0 before the names are built, so each spinner position equals
     * its index in entity.getObject(). If the server returns no categories, the spinner keeps its
     * old adapter and entity its old list.
     */
    private void setSpinnerData(String resulte){
        HomeRewardClassEntity reply= JSON.parseObject(resulte,HomeRewardClassEntity.class);
        HomeRewardClassEntity.ObjectBean objectBean=new HomeRewardClassEntity.ObjectBean();
        objectBean.setName("全部");
        objectBean.setId(0);
        if (reply.getObject().size()>0){
            entity=reply;
            entity.getObject().add(0,objectBean);
            if (entity.getObject().size()>0) {
                String[] itemDat = new String[entity.getObject().size()];
                for (int i = 0; i < entity.getObject().size(); i++) {
                    itemDat[i] = entity.getObject().get(i).getName();
                }
                // The names are in entity order, so spinner position i stands for
                // entity.getObject().get(i).
                ArrayAdapter itemAdapter = new ArrayAdapter(getActivity(), R.layout.item_arrayadapter_textview_item, itemDat);
                bt_all.setAdapter(itemAdapter);
            }
        }
    }

    private void pushLisener(){
        // Registered against this fragment. A "refresh" event reloads the first page of orders.
        RxBus.getDefault().subscribe(this, "refresh",new RxBus.Callback <String>() {
            @Override
            public void onEvent(String s) {
                pageNumber=1;
                getRodOrderList();
            }
        });
    }

    /**
     * Each count shows its badge with the number when it is above 0 and hides it otherwise. For
     * example, a rewardCount of 3 makes tv_num_1 visible with "3", and 0 sets it to GONE.
     */
    private void showRedDot(HomeDataEntity.ObjectBean entity){
        if(entity.getRewardCount()>0){
            tv_num_1.setVisibility(View.VISIBLE);
            tv_num_1.setText(String.valueOf(entity.getRewardCount()));
        }else {
            tv_num_1.setVisibility(View.GONE);
        }
        if(entity.getConsultCount()>0){
            tv_num_2.setVisibility(View.VISIBLE);
            tv_num_2.setText(String.valueOf(entity.getConsultCount()));
        }else {
            tv_num_2.setVisibility(View.GONE);
        }
        if(entity.getListenCount()>0){
            tv_num_3.setVisibility(View.VISIBLE);
            tv_num_3.setText(String.valueOf(entity.getListenCount()));
        }else {
            tv_num_3.setVisibility(View.GONE);
        }
        if(entity.getPrescribeCount()>0){
            tv_num_4.setVisibility(View.VISIBLE);
            tv_num_4.setText(String.valueOf(entity.getPrescribeCount()));
        }else {
            tv_num_4.setVisibility(View.GONE);
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the RxBus subscription made in pushLisener so that "refresh" events no longer
        // reach this fragment.
        RxBus.getDefault().unregister(this);
    }
}

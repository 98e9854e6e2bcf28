/*
 * Shows reward orders of a single state as a paged, pull-to-refresh list and lets the user act on
 * each row. Refresh, load-more, resume and becoming visible all call getForOderList, and onNext
 * either replaces or extends forOrderList with the reply; the adapter displays that same list. Row
 * buttons report a label and a position, and after confirmation send changeRewrdOrder,
 * completeReward or letter, each of whose replies onNext handles by method name. After a
 * successful start, the stored currentBean is marked state 2 so sendService can open a voice call,
 * text chat or video call for it, and page 1 is reloaded.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.my_interface.OnResultOb;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.fragment.entity.ForOrderListEntity;
import com.brivotix.nuanxindengpro.ui.home.adapter.RewardOrderAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseFragment;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.pay.IMUserInfoUtils;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class RewardOrderFragment extends BBaseFragment implements HttpOnNextListener{



    /**
     * Root view kept across onCreateView calls, so the layout, listeners and adapter are set up
     * only once per fragment instance.
     */
    private View view;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Read from the "orderState" argument and sent as a request filter. It is also appended to the
     * list method name: with orderState 3, onNext treats only replies tagged "rewardOrderList3" as
     * list results.
     */
    private int orderState;

    private Api mApi;

    /**
     * 1-based page to request next. Refresh, resume, unhide and successful actions reset it to 1,
     * load-more raises it, and a failed later page steps it back.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private RewardOrderAdapter orderAdapter;

    /**
     * Order whose row button was pressed last; sendService reads it after a successful start
     * reply.
     */
    private ForOrderListEntity.ObjectBean currentBean;
    /**
     * IM account whose info is refreshed when a "letter" reply succeeds.
     */
    private String userIm = "";

    /**
     * Backing list shared with the adapter; the positions that row buttons report index into it,
     * so it must match what is on screen.
     */
    private List<ForOrderListEntity.ObjectBean> forOrderList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and wires views; later calls return the cached view with
        // its listeners still attached.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_reward_order,container,false);
            refreshLayout = view.findViewById(R.id.refreshLayout);
            recyclerView = view.findViewById(R.id.recyclerView);

            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more asks for the next page, which onNext appends. A failure steps
                    // pageNumber back so the same page is requested again.
                    pageNumber++;
                    getForOderList();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNumber = 1;
                    getForOderList();
                }
            });

            // Requires fragment arguments to be set; Bundle.getInt yields 0 when "orderState" is
            // missing.
            orderState = getArguments().getInt("orderState");

            // The host activity must be an RxFragmentActivity, or this cast throws.
            mApi = new Api(this, (RxFragmentActivity) getActivity());
            orderAdapter = new RewardOrderAdapter(getActivity());

            recyclerView.setAdapter(orderAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            orderAdapter.setOnResult(new OnResultOb() {
                @Override
                public void onResult(Object... obj) {
                    // The adapter passes the tapped button's label first and the row position
                    // second; the label picks the action below.
                    final String content = (String) obj[0];
                    int position = (int) obj[1];
                    final ForOrderListEntity.ObjectBean orderBean = forOrderList.get(position);
                    // Stored before any dialog opens, so a later changeRewrdOrder reply can mark
                    // this order and act on it.
                    currentBean = orderBean;
                    Intent intent = new Intent();

                    switch (content){
                        // Both labels start the service through the same confirm dialog, and only
                        // a confirm sends the request.
                        case "重新发起":
                        case "发起服务":
                            new YesOrNoDialong(getActivity(), "","确定发起服务吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean isTure, String... text) {
                                    if (isTure){
                                        changeRewrdOrder(String.valueOf(orderBean.getId()));
                                    }
                                }
                            });

                            break;
                        case "完成问诊":
                            new YesOrNoDialong(getActivity(), "","确定完成问诊吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean isTure, String... text) {
                                    if (isTure){
                                        completeReward(String.valueOf(orderBean.getId()));
                                    }
                                }
                            });
                            break;
                            // Remembers the user's IM id for the "letter" reply, then sends the
                            // letter request for this order.
                            case "私信":
                                userIm = orderBean.getUserIm();
                                letter(orderBean.getId()+"");
                                break;

                    }

                }
            });

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, replacing the list.
        pageNumber = 1;
        getForOderList();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads page 1; being hidden triggers nothing.
        if (hidden == false){
            pageNumber = 1;
            getForOderList();

        }
    }


    @Override
    public void onNext(String resulet, String method) {
        try {
            JSONObject jsonObject = new JSONObject(resulet);
            // A "code" of 1 means success; any other code shows the reply's "message" text.
            if (jsonObject.getInt("code") == 1){
                if (method.equals("rewardOrderList"+orderState)){
                    ForOrderListEntity forOrderListEntity = JSON.parseObject(resulet,ForOrderListEntity.class);
                    // Page 1 replaces the list and later pages append. For example, two 20-item
                    // pages give 40 rows, while a refresh leaves only the new first page.
                    if (pageNumber == 1)
                        forOrderList.clear();
                    forOrderList.addAll(forOrderListEntity.getObject());
                    orderAdapter.setData(forOrderList);

                }

                if (method.equals("changeRewrdOrder")){
                    Toast.makeText(getActivity(),"发起服成功!",Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    // Sets state 2 on the stored order first, because sendService acts only when
                    // currentBean's state is 2.
                    currentBean.setOrderState(2);
                    sendService();
                    // Reloads page 1 so the list reflects the order's new server state.
                    getForOderList();
                }

                if (method.equals("completeReward")){
                    Toast.makeText(getActivity(),"已完成!",Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getForOderList();
                }

                if (method.equals("letter")){
                    // userIm is set in the 私信 branch and by sendService.
                    IMUserInfoUtils.updataInfo(getActivity(),userIm,100);
                }

            }else {
                Toast.makeText(getActivity(),jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                // A failed later page undoes the load-more increment; a failed page 1 stays at 1.
                if (method.equals("rewardOrderList"+orderState) && pageNumber > 1)
                    pageNumber--;
            }

        }catch (JSONException e){
            e.printStackTrace();
        }finally {
            // Runs for every reply, including ones that fail to parse, so the spinners are stopped
            // after any response.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void onError(ApiException e, String method) {
        // An error stops the refresh and load-more spinners and steps a failed load-more page back.
        // No message is shown and the list is kept.
        if (method.equals("rewardOrderList"+orderState) && pageNumber > 1)
            pageNumber--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }



    /**
     * Builds the list request from the auth token, page size 20, the current page and orderState;
     * the reply arrives in onNext.
     */
    private void getForOderList(){
        HashMap<String ,String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("pageSize",String.valueOf(pageSize));
        map.put("pageNumber",String.valueOf(pageNumber));
        map.put("orderState",String.valueOf(orderState));
        mApi.rewardOrderList(map,orderState);
    }

    private void changeRewrdOrder(String orderId){
            HashMap<String ,String> map = new HashMap<>();
            map.put("authentication", SPUtils.getAuthentication());
            map.put("orderId",orderId);
            mApi.changeRewrdOrder(map);

    }

    private void completeReward(String orderId){
        HashMap<String ,String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId",orderId);
        mApi.completeReward(map);

    }


    /**
     * Requests a message record for the order, always with orderType "1".
     */
    private void letter(String orderId){
        HashMap<String ,String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId",orderId);
        map.put("orderType","1");
        mApi.letter(map);

    }

    /**
     * Contacts currentBean's user according to its answer way: 1 starts an audio call, 2 a text
     * message, 3 a video call, and any other value does nothing. Does nothing unless a stored
     * order has state 2.
     */
    private void sendService(){
        if (currentBean != null && currentBean.getOrderState() == 2){

            switch (currentBean.getAnswerWay()){
                case 1:
                    // Calls the order's IM id, using the display name that UserInfoHelper returns
                    // for it.
                    AVChatKit.outgoingCall(getActivity(), currentBean.getUserIm(), UserInfoHelper.getUserDisplayName(currentBean.getUserIm()), AVChatType.AUDIO.getValue(), 1);
                    break;
                case 2:
                    // The text way sets userIm and sends letter, so the later "letter" reply
                    // updates this user's info again after the immediate update below.
                    userIm = currentBean.getUserIm();
                    letter(currentBean.getId()+"");
                    IMUserInfoUtils.updataInfo(getActivity(), currentBean.getUserIm(),100);
                    break;
                case 3:
                    AVChatKit.outgoingCall(getActivity(), currentBean.getUserIm(), UserInfoHelper.getUserDisplayName(currentBean.getUserIm()), AVChatType.VIDEO.getValue(), 1);
                    break;
                default:
                    break;
            }


        }

    }
}

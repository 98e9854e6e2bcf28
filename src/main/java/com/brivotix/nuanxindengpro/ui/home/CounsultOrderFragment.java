/*
 * Shows a paged, pull-to-refresh list of consultation orders for one order state and lets the user
 * act on each row. onCreateView builds the view once and wires refresh, load-more and the
 * adapter's row-action callback, while onResume and onHiddenChanged reload page 1. Every request
 * goes through the shared Api, and its replies come back to onNext or onError tagged with a method
 * name. List replies replace or extend counsultOrder depending on pageNumber. Action replies show
 * a toast and reload page 1, and a successful start of service also opens a call or chat through
 * sendService, using the currentBean saved when the row action was tapped.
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
import com.brivotix.nuanxindengpro.ui.fragment.entity.CounsultOrderEntity;
import com.brivotix.nuanxindengpro.ui.home.adapter.CounsultOrderAdapter;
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

public class CounsultOrderFragment extends BBaseFragment implements HttpOnNextListener {
    private RefreshLayout refresh_Layout;
    private RecyclerView recycler_View;
    /**
     * One-based page index: incremented before a load-more, reset to 1 for any refresh, and
     * decremented again when a load-more fails.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private CounsultOrderAdapter counsultAdapter;
    /**
     * Rows backing the adapter; the row-action callback reads it by adapter position, so it must
     * stay in the same order as the data given to the adapter.
     */
    private List<CounsultOrderEntity.ObjectBean> counsultOrder = new ArrayList<>();
    private View view;
    private Api mApi;
    /**
     * Read from the "orderState" argument and also used to build the list reply key
     * "appointmentOrderList" + OrderState, so only this fragment's list replies are applied.
     */
    private int OrderState;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the view is created again the same tree comes back
        // and no listeners are registered a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_consult_order, container,false);
             refresh_Layout = view.findViewById(R.id.refresh_Layout);
             recycler_View = view.findViewById(R.id.recycler_View);
            // The fragment is the reply listener for every request, and the cast requires the host
            // activity to be an RxFragmentActivity.
            mApi = new Api(this, (RxFragmentActivity) getActivity());
            refresh_Layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page moves forward before the request is sent; onNext and onError move
                    // it back if that page fails.
                    pageNumber++;
                    getData();

                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNumber = 1;
                    getData();
                }
            });
            // Requires arguments holding "orderState"; without them getArguments() returns null
            // here.
            OrderState = getArguments().getInt("orderState");
            counsultAdapter = new CounsultOrderAdapter(getActivity());
            recycler_View.setAdapter(counsultAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_View.setLayoutManager(linearLayoutManager);
            counsultAdapter.setOnResult(new OnResultOb() {
                @Override
                public void onResult(Object... os) {
                    // The adapter passes the tapped label first and the row position second.
                    String value = (String) os[0];
                    final int position= (int) os[1];
                    final CounsultOrderEntity.ObjectBean bean = counsultOrder.get(position);
                    // Saved so the changeOrder and letter replies in onNext know which order they
                    // belong to.
                    currentBean=bean;
                    Intent intent = new Intent();
                    switch (value) {
                        case "发起服务":
                        case "重新发起":
                            // The request is sent only when the dialog returns yes; the same
                            // pattern repeats for the other confirmed actions.
                            new YesOrNoDialong(getActivity(), "", "确定" + value+"吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean yes_no, String... values) {
                                    if (yes_no) {
                                        changeOrder(String.valueOf(bean.getId()));
                                    }
                                }
                            });
                            break;
                        case "完成咨询":
                            new YesOrNoDialong(getActivity(), "", "确定完成咨询吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean yes_no, String... values) {
                                    if (yes_no) {
                                        completeInquiry(String.valueOf(bean.getId()));
                                    }
                                }
                            });
                            break;
                        case "取消接单":
                            new YesOrNoDialong(getActivity(), "", "确定取消订单吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean yes_no, String... values) {
                                    if (yes_no) {
                                        cancleOrder(String.valueOf(bean.getId()));
                                    }
                                }
                            });
                            break;
                        case "确认接单":
                            new YesOrNoDialong(getActivity(), "", "确认接单吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean yes_no, String... values) {
                                    if (yes_no) {
                                        confirmOrder(String.valueOf(bean.getId()));
                                    }
                                }
                            });
                            break;
                        // The message action sends its request at once, with no confirmation
                        // dialog.
                        case "私信":
                            letter(bean.getId()+"");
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
        // Every resume reloads from the first page, which discards any pages loaded before.
        pageNumber=1;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads page 1 only when the fragment becomes visible again, not when it is hidden.
        if (!hidden){
            pageNumber = 1;
            getData();
        }
    }

    private void getData() {
        // State 6 is rewritten to 7 for good, so the reply key changes too: an argument of 6
        // requests orderState 7 and waits for "appointmentOrderList7".
        if (OrderState == 6) {
            OrderState = 7;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("type", String.valueOf(2));
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("orderState", String.valueOf(OrderState));
        // The state is passed so the reply comes back tagged with the same key that onNext checks.
        mApi.appointmentOrderList(map, OrderState);
    }

    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");

            // Only code 1 counts as success; any other code shows the server's message.
            if (code == 1) {

                if (method.equals("appointmentOrderList" + OrderState)) {
                    CounsultOrderEntity counsultOrderEntity = JSON.parseObject(result, CounsultOrderEntity.class);
                    //刷新
                    if (pageNumber == 1) {
                        // Page 1 replaces the rows and later pages append to them; with pageSize
                        // 20, page 2 adds rows 21–40 after the first 20.
                        counsultOrder.clear();
                    }
                    counsultOrder.addAll(counsultOrderEntity.getObject());
                    counsultAdapter.setData(counsultOrder);
                }
                if (method.equals("cancleOrder")){
                    Toast.makeText(getActivity(), "取消成功!", Toast.LENGTH_SHORT).show();
                    pageNumber=1;
                    getData();
                }
                if (method.equals("changeOrder")){
                    Toast.makeText(getActivity(), "发起服务成功!", Toast.LENGTH_SHORT).show();
                    // Set locally to 4 so the guard in sendService passes before the reloaded list
                    // arrives.
                    currentBean.setOrderState(4);
                    sendService();
                    pageNumber=1;
                    getData();
                }
                if (method.equals("completeInquiry")){
                    Toast.makeText(getActivity(), "已完成!", Toast.LENGTH_SHORT).show();
                    pageNumber=1;
                    getData();
                }
                if (method.equals("confirmOrder")){
                    Toast.makeText(getActivity(), "接单成功!", Toast.LENGTH_SHORT).show();
                    pageNumber=1;
                    getData();
                }
                if (method.equals("letter")){
                  // Uses the order saved at tap time to refresh the chat partner's IM user info.
                  IMUserInfoUtils.updataInfo(getActivity(),currentBean.getUserIm(),100);
                }
            } else {
                // A failed load-more gives its page back: if page 3 fails, pageNumber returns to
                // 2, so the next load-more asks for 3 again.
                if (method.equals("appointmentOrderList" + OrderState) && pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a JSON error that is only logged, so neither indicator
            // stays spinning.
            refresh_Layout.finishLoadMore();
            refresh_Layout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // No message is shown; a failed load-more gives its page back.
        if (method.equals("appointmentOrderList" + OrderState) && pageNumber > 1) {
            pageNumber--;
        }
        refresh_Layout.finishRefresh();
        refresh_Layout.finishLoadMore();
    }
    /**
     * Each order action sends the stored authentication and the order id; its reply reaches onNext
     * under its own method name.
     */
    private void cancleOrder(String id){
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        mApi.cancleOrder(map);
    }
    private void changeOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        mApi.changeOrder(map);
    }

    private void completeInquiry(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        mApi.completeInquiry(map);
    }

    private void confirmOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        mApi.confirmOrder(map);
    }

    private void letter(String id){
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        //2. 咨询订单
        map.put("orderType", "2");
        mApi.letter(map);
    }
    /**
     * Null until the first row action is tapped; sendService checks for that.
     */
    private CounsultOrderEntity.ObjectBean currentBean;
    private void sendService() {
        // Acts only on an order in state 4, which the changeOrder reply sets just before the call.
        if (currentBean != null && currentBean.getOrderState() == 4) {

            // Per the inline labels, 1 is voice, 3 is video and 4 is a private message; any other
            // value does nothing.
            switch (currentBean.getConsultWay()) {

                case 1://语音
                    // Places an outgoing audio call to the order's IM account, showing that
                    // account's display name.
                    AVChatKit.outgoingCall(getActivity(), currentBean.getUserIm(), UserInfoHelper.getUserDisplayName(currentBean.getUserIm()), AVChatType.AUDIO.getValue(),1);
                    break;
                case 3://视频
                    AVChatKit.outgoingCall(getActivity(), currentBean.getUserIm(), UserInfoHelper.getUserDisplayName(currentBean.getUserIm()), AVChatType.VIDEO.getValue(),1);
                    break;
                case 4://私信

                    // Opens the IM chat when the letter reply reaches onNext.
                    letter(currentBean.getId()+"");
                    break;

            }
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of consultation orders for one order state and lets the user
 * act on each order. getData sends the auth token, type, page and state through Api, and every
 * reply comes back to onNext, which tells replies apart by method name. List replies replace or
 * extend counsultOrder. After an action succeeds, onNext shows a toast and reloads from page 1.
 * Row buttons in the adapter report a label and a position. Most labels first ask for
 * confirmation, then call the matching request method. currentBean keeps the last tapped order so
 * that later replies can still reach it.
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
import com.brivotix.nuanxindengpro.ui.home.adapter.ListernOrderAdapter;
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

/**
 * Receives every Api reply as the HttpOnNextListener passed to the Api constructor.
 */
public class ListernOrderFragment extends BBaseFragment implements HttpOnNextListener {
    private View view;
    private Api mApi;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ListernOrderAdapter orderAdapter;
    /**
     * One-based page index. Load-more raises it before the request is sent, and a failed list
     * request lowers it again.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Rows from every loaded page in display order; adapter positions index into this list.
     */
    private List<CounsultOrderEntity.ObjectBean> counsultOrder = new ArrayList<>();
    /**
     * Order state read from the fragment arguments. getData changes 6 into 7 in place.
     */
    private int orderState;
    /**
     * Order from the most recent row tap, read later by onNext and sendService.
     */
    private CounsultOrderEntity.ObjectBean currentBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so listeners, Api and adapter are set up only once per
        // fragment instance even when the view is requested again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_consult_order, container, false);
            refreshLayout = view.findViewById(R.id.refresh_Layout);
            recyclerView = view.findViewById(R.id.recycler_View);
            // The cast needs the host activity to be an RxFragmentActivity.
            mApi = new Api(this, (RxFragmentActivity) getActivity());
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // Example: with page 2 loaded, load-more asks for page 3; if that fails,
                    // onNext or onError drops the number back to 2.
                    pageNumber++;
                    getData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    pageNumber = 1;
                    getData();
                }
            });
            Bundle bundle = getArguments();
            // getInt returns 0 when the key is absent.
            orderState = bundle.getInt("orderState");
            orderAdapter = new ListernOrderAdapter(getActivity());
            recyclerView.setAdapter(orderAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            orderAdapter.setOnResult(new OnResultOb() {
                @Override
                public void onResult(Object... obs) {
                    // The adapter passes the button label first and the row position second.
                    String str = (String) obs[0];
                    int position = (int) obs[1];
                    final CounsultOrderEntity.ObjectBean bean = counsultOrder.get(position);
                    // Stored because the Api reply arrives later and onNext needs the same order.
                    currentBean = bean;
                    Intent intent = new Intent();
                    switch (str) {
                        // A private message is sent straight away, without a confirmation dialog.
                        case "私信":
                            letter(bean.getId() + "");
                            break;
                        case "取消接单":
                            new YesOrNoDialong(getActivity(), "", "确定取消订单吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean b, String... strings) {
                                    if (b)
                                        cancleOrder(String.valueOf(bean.getId()));
                                }
                            });
                            break;
                        case "完成咨询":
                            new YesOrNoDialong(getActivity(), "", "确定完成咨询吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean b, String... strings) {
                                    if (b)
                                        completeInquiry(String.valueOf(bean.getId()));
                                }
                            });
                            break;
                        case "确认接单":
                            new YesOrNoDialong(getActivity(), "", "确认接单吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean b, String... strings) {
                                    if (b)
                                        confirmOrder(String.valueOf(bean.getId()));
                                }
                            });
                            break;
                        // Both labels send the same changeOrder request; the dialog text is built
                        // from whichever label was tapped.
                        case "重新发起":
                        case "发起服务":
                            new YesOrNoDialong(getActivity(), "", "确定" + str + "吗?", new YesOrNo() {
                                @Override
                                public void yes_no(boolean b, String... strings) {
                                    if (b)
                                        changeOrder(String.valueOf(bean.getId()));
                                }
                            });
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
        // Every resume reloads page 1, so the list is replaced rather than extended.
        pageNumber = 1;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again.
        if (!hidden) {
            pageNumber = 1;
            getData();
        }
    }

    private void getData() {
        // Because the field itself is overwritten, onNext and onError also match replies against
        // state 7 from then on.
        if (orderState == 6) {
            orderState = 7;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("type", String.valueOf(1));
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("orderState", String.valueOf(orderState));
        // onNext accepts a list reply only when its method name is "appointmentOrderList" followed
        // by the state, for example "appointmentOrderList7".
        mApi.appointmentOrderList(map, orderState);
    }


    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject object = new JSONObject(resulte);
            int code = object.getInt("code");
            // Only code 1 counts as success. Any other code shows the server's message.
            if (code == 1) {
                if (method.equals("appointmentOrderList" + orderState)) {
                    CounsultOrderEntity bean = JSON.parseObject(resulte, CounsultOrderEntity.class);
                    // Page 1 replaces the collected rows; later pages are appended to them.
                    if (pageNumber == 1)
                        counsultOrder.clear();
                    counsultOrder.addAll(bean.getObject());
                    orderAdapter.setData(counsultOrder);
                }
                if (method.equals("cancleOrder")) {
                    Toast.makeText(getActivity(), "取消成功!", Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getData();
                }
                if (method.equals("changeOrder")) {
                    Toast.makeText(getActivity(), "发起服务成功!", Toast.LENGTH_SHORT).show();
                    // The state is set to 4 locally first, because sendService acts only on an
                    // order whose state is 4.
                    currentBean.setOrderState(4);
                    sendService();
                    pageNumber = 1;
                    getData();
                }
                if (method.equals("completeInquiry")) {
                    Toast.makeText(getActivity(), "已完成!", Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getData();
                }
                if (method.equals("confirmOrder")) {
                    Toast.makeText(getActivity(), "接单成功!", Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getData();
                }
                if (method.equals("letter")) {
                    // Uses the IM account of the order stored when the row was tapped.
                    IMUserInfoUtils.updataInfo(getActivity(), currentBean.getUserIm(), 100);
                }
            } else {
                // A rejected load-more gives the page number back, so the next attempt requests
                // the same page.
                if (method.equals("appointmentOrderList" + orderState) && pageNumber > 1)
                    pageNumber--;
                Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs after success, error code and JSON failure alike, so the loading indicators
            // always stop.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Same rollback as for a rejected reply, here for transport errors.
        if (method.equals("appointmentOrderList" + orderState) && pageNumber > 1)
            pageNumber--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    //取消订单
    private void cancleOrder(String orderId) {
        // Each action sends only the auth token and order id. Its reply is handled in onNext under
        // the method's own name.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", orderId);
        mApi.cancleOrder(map);
    }

    //发起服务 / 重新发起订单
    private void changeOrder(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", orderId);
        mApi.changeOrder(map);
    }

    //完成咨询
    private void completeInquiry(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", orderId);
        mApi.completeInquiry(map);
    }

    //确认接单
    private void confirmOrder(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", orderId);
        mApi.confirmOrder(map);
    }

    //私信
    private void letter(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", orderId);
        // The order type is fixed at "3" for this screen's messages.
        map.put("orderType", "3");
        mApi.letter(map);
    }

    //发起服务: 按咨询方式私信、语音或视频联系用户
    private void sendService() {
        // Consult way 4 sends a private message, 1 places an audio call and 3 places a video call.
        // Any other value does nothing.
        if (currentBean != null && currentBean.getOrderState() == 4) {
            switch (currentBean.getConsultWay()) {
                case 4: //私信
                    letter(currentBean.getId() + "");
                    break;
                case 1: //语音
                    // Calls the user's IM account and shows the display name that UserInfoHelper
                    // looks up for that account.
                    AVChatKit.outgoingCall(getActivity(), currentBean.getUserIm(), UserInfoHelper.getUserDisplayName(currentBean.getUserIm()), AVChatType.AUDIO.getValue(), 1);
                    break;
                case 3: //视频
                    AVChatKit.outgoingCall(getActivity(), currentBean.getUserIm(), UserInfoHelper.getUserDisplayName(currentBean.getUserIm()), AVChatType.VIDEO.getValue(), 1);
                    break;
            }
        }
    }

}

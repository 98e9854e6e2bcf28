/*
 * Shows one paged list of mall orders for the order state given in the fragment's "state"
 * argument, and runs the per-order actions that the list's buttons raise. getOrderList sends the
 * current pageNumber, pageSize and state. onNext then either replaces orderList (page 1) or
 * appends to it, and hands the whole list to OrderListAdapter. Pull-to-refresh, resume, being
 * shown again, and each successful cancel, delete, remind or receive all reset pageNumber to 1 and
 * reload, while load-more moves on to the next page. Every list response, whether it succeeds or
 * fails, ends by stopping both refresh indicators.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.my_interface.OnResultOb;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.OrderListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.MallorderEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.CheckTheLogisticsActivity;
import com.brivotix.nuanxindengpro.ui.pay.ShoppCarPayActivity;
import com.brivotix.nuanxindengpro.utils.BBaseFragment;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;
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

/**
 * 功能：N个订单列表(根据动态传参区分)
 */
public class OrderFragment extends BBaseFragment implements HttpOnNextListener {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View view;
    private OrderListAdapter mListAdapter;
    /**
     * Backing list that onNext fills and the adapter is given; the adapter's click positions index
     * into it, so it must stay in the same order as the rows on screen.
     */
    private List<MallorderEntity.ObjectBean> orderList = new ArrayList<>();
    /**
     * 1-based page to request; load-more raises it before the request and a failed load-more steps
     * it back.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Order state sent to the server and appended to "myOrderList" to recognise list responses; it
     * stays -1 until onCreateView reads the argument.
     */
    private int state = -1;
    private Api mApi;
    private boolean isPause = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A new Api is made on every onCreateView with this fragment as the listener for its
        // responses; the hosting activity must be an RxFragmentActivity or the cast throws.
        mApi = new Api(this, (RxFragmentActivity) getActivity());
        // getArguments() must be non-null; if the "state" key is absent, Bundle.getInt yields 0.
        state = getArguments().getInt("state");
        // The inflated view is kept in a field, so when the fragment's view is recreated the same
        // view is returned, and initView and initData run only the first time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_list, container, false);
            initView(view);
            initData();
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads from the first page; hiding does nothing.
        if (!hidden) {
            pageNumber = 1;
            getOrderList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads page 1, which replaces whatever pages were loaded before.
        pageNumber = 1;
        getOrderList();
    }


    private void getOrderList() {
        HashMap<String, String> map = new HashMap<>();
        // Each request carries the stored authentication token; onNext recognises list replies by
        // the tag "myOrderList" followed by this state.
        map.put("authentication", SPUtils.getAuthentication());
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("state", String.valueOf(state));
        mApi.myOrderList(map, String.valueOf(state));
    }

    public void initView(View view) {
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
    }

    /**
     * Lets callers outside the fragment force a reload: autoRefresh fires onRefresh below, which
     * restarts at page 1. It does nothing before the view exists.
     */
    public void freshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    public void initData() {
        mListAdapter = new OrderListAdapter(getActivity());
        mRecyclerView.setAdapter(mListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Example: after two load-mores pageNumber is 3; a pull-down sets it back to 1, and onNext
        // clears the list before adding the new first page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                getOrderList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNumber += 1;
                getOrderList();
            }
        });

        mListAdapter.setOnResult(new OnResultOb() {
            @Override
            public void onResult(Object... result) {
                // The action is chosen by the exact Chinese button label the adapter sends, so a
                // label that differs matches no case and nothing happens.
                String type = (String) result[0];//动作类型
                int position = (int) result[1];//列表位置
                // bean is captured here, so a confirmation dialog acts on this order even if the
                // list reloads before the user answers.
                MallorderEntity.ObjectBean bean = orderList.get(position);
                Intent intent = new Intent();
                switch (type) {
                    case "联系客服":
                        callPhone(bean.getMerchantPhone());
                        break;
                    case "取消订单":
                        // Cancel, receive and delete reach the server only when the YesOrNoDialong
                        // callback reports isClick as true.
                        new YesOrNoDialong(getActivity(), "", "确定取消订单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean isClick, String... str) {
                                if (isClick) {
                                    cancleShopOrder(String.valueOf(bean.getId()));
                                }
                            }
                        });
                        break;
                    case "支付":
                        // The order id and the amount go to the payment screen as strings, built
                        // by concatenating with "".
                        intent.putExtra("orderId", bean.getId() + "");
                        intent.putExtra("payMoney", bean.getPayMoney() + "");
                        intent.setClass(getActivity(), ShoppCarPayActivity.class);
                        startActivity(intent);
                        break;
                    case "提醒发货":
                        remindGood(String.valueOf(bean.getId()));
                        break;
                    case "查看物流":

                        intent.setClass(getActivity(), CheckTheLogisticsActivity.class);
                        // Unlike the payment extras, this id is put with its numeric type, not as
                        // a string.
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                        break;
                    case "确认收货":
                        new YesOrNoDialong(getActivity(), "", "如确定已收到货,请确认收货,如未收到货,请谨慎确认。", new YesOrNo() {
                            @Override
                            public void yes_no(boolean isClick, String... str) {
                                if (isClick) {
                                    receiveGood(String.valueOf(bean.getState()), bean.getId());
                                }
                            }
                        });
                        break;
                    case "删除订单":
                        new YesOrNoDialong(getActivity(), "", "确定删除订单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean isClick, String... str) {
                                if (isClick) {
                                    deleteShopOrder(String.valueOf(bean.getId()));
                                }
                            }
                        });
                        break;
                    case "评价":
                        // One product opens the single comment screen with that product's image
                        // and id. Two or more products open the order screen with the whole product
                        // list as JSON.
                        if (bean.getProductList().size() == 1) {

                            //产品图
                            intent.setClass(getActivity(), PublishCommentActivity.class);
                            intent.putExtra("imgUrl", bean.getProductList().get(0).getProductImg());
                            intent.putExtra("type", 1);
                            intent.putExtra("id", bean.getProductList().get(0).getId());
                            intent.putExtra("isComment", false);
                            startActivity(intent);
                        }
                        // An order with an empty product list matches neither branch, so nothing
                        // opens.
                        if (bean.getProductList().size() >= 2) {
                            String commodityList = JSON.toJSONString(bean.getProductList());
                            intent.setClass(getActivity(), EvaluateForOrderActivity_.class);
                            intent.putExtra("commodityList", commodityList);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        getOrderList();
    }

    @Override
    public void onNext(String string, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // A code of 1 means success; any other code shows the server's "message".
            if (jsonObject.getInt("code") == 1) {
                if (tag.equals("myOrderList" + state)) {
                    MallorderEntity entity = zuo.biao.library.util.JSON.parseObject(string, MallorderEntity.class);
                    // Page 1 replaces the list and later pages append. Example with 20 per page:
                    // after page 2 the adapter holds 40 orders, and a refresh cuts it back to the
                    // first 20.
                    if (pageNumber == 1) {
                        orderList.clear();
                    }
                    orderList.addAll(entity.getObject());
                    mListAdapter.setData(orderList);
                }

                if (tag.equals("cancleShopOrder")) {
                    Toast.makeText(getActivity(), "取消成功!", Toast.LENGTH_SHORT).show();
                    // Any successful change to an order reloads from page 1, so the list shows the
                    // new states.
                    pageNumber = 1;
                    getOrderList();
                }
                if (tag.equals("deleteShopOrder")) {
                    Toast.makeText(getActivity(), "删除成功!", Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getOrderList();
                }

                if (tag.equals("remindGood")) {
                    Toast.makeText(getActivity(), "已经提醒商家尽快发货!", Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getOrderList();
                }

                if (tag.equals("receiveGood")) {
                    Toast.makeText(getActivity(), "确认收货成功!", Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    getOrderList();
                }
            } else {
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // A failed load-more steps back one page, so the next load-more asks for the same
                // page again: a failure on page 3 leaves pageNumber at 2.
                if (tag.equals("myOrderList" + state) && pageNumber > 1) {
                    pageNumber -= 1;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This sits in finally, so the indicators stop even when the reply is not valid JSON.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String tag) {
        // A failed request stops the indicators and steps back a failed load-more page. The shown
        // list is left as it is.
        if (tag.equals("myOrderList" + state) && pageNumber > 1) {
            pageNumber -= 1;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    /**
     * 取消商城订单
     *
     * @param id
     */
    private void cancleShopOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id", id);
        // onNext handles a successful reply tagged "cancleShopOrder" with a toast and a page-1
        // reload.
        mApi.cancleShopOrder(map);
    }

    /**
     * 删除商城订单
     *
     * @param id
     */
    private void deleteShopOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id", id);
        // onNext handles a successful reply tagged "deleteShopOrder" with a toast and a page-1
        // reload.
        mApi.deleteShopOrder(map);
    }

    /**
     * 提醒发货
     *
     * @param id
     */
    private void remindGood(String id) {

        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id", id);
        // onNext handles a successful reply tagged "remindGood" with a toast and a page-1 reload.
        mApi.remindGood(map);
    }


    /**
     * 收货
     *
     * @param state 订单状态
     * @param goodsId 订单id
     */
    private void receiveGood(String state, int goodsId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(goodsId));
        map.put("authentication", SPUtils.getAuthentication());
        // onNext handles a successful reply tagged "receiveGood" with a toast and a page-1 reload.
        mApi.receiveGood(map);
    }
    //拨打电话
    public void callPhone(final String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        new YesOrNoDialong(getActivity(), "提示", "是否拨打客服电话", new YesOrNo() {
            @Override
            public void yes_no(boolean isClick, String... str) {
                if (isClick) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                }
            }
        });
    }


}

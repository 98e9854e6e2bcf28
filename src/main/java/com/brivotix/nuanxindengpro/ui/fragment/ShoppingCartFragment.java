/*
 * Runs a shopping cart screen: it loads the cart from three server lists in a fixed chain, merges
 * them into one displayed list, totals the selected items, and drives settle, removal and
 * specification edits. Every response returns through onNext, which dispatches on the tag. A
 * carList1 response requests the second list, a carList2 response requests the third, and carList3
 * triggers the merge into commodityList, so the three buffers and pageNumber are state shared
 * across that chain. Items get a type (1 normal, 2 or 3 from the second list, 4 from the third),
 * and only selected type 1 items and type 3 items with prescribeState 1 count toward totals and
 * checkout. Settling first re-fetches each counted item's price and waits for every response. If
 * the total changed it asks for confirmation, and then it opens OrderClearingActivity.
 */
package com.brivotix.nuanxindengpro.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.my_interface.CallBack;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.fragment.adapter.ShoppingCatAdapter;
import com.brivotix.nuanxindengpro.ui.fragment.entity.ShopCartCommEntity;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommoditySpecificationEntity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.OrderClearingActivity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.entity.SpecificationEntity;
import com.brivotix.nuanxindengpro.utils.BBaseFragment;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.SelectSpecificationsDialog;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the header and bottom-bar buttons, and is handed to Api as
 * the listener that receives every response and error.
 */
public class ShoppingCartFragment extends BBaseFragment implements HttpOnNextListener, View.OnClickListener {
    private TextView tx_shopping_cat;
    private TextView tv_manage;
    private TextView tv_total;
    private TextView tv_settle_accounts;
    private RecyclerView commodity_list;
    private RefreshLayout mRefreshLayout;
    /**
     * Merged list that the adapter shows and that every total, selection and settle loop reads;
     * only neatenData rebuilds it from the three buffers below.
     */
    private List<ShopCartCommEntity.ObjectBean> commodityList = new ArrayList<>();
    /**
     * Buffer for the first cart list (type 1 items); it is cleared when a page-1 response arrives
     * and appended to on later pages.
     */
    private List<ShopCartCommEntity.ObjectBean> commodityList_1 = new ArrayList<>();
    /**
     * Buffer for the second list, whose items become type 2 when prescribeState is 0 and type 3
     * otherwise.
     */
    private List<ShopCartCommEntity.ObjectBean> commodityList_2 = new ArrayList<>();
    /**
     * Buffer for the third list, whose items are all marked type 4 and are never counted toward
     * totals.
     */
    private List<ShopCartCommEntity.ObjectBean> commodityList_3 = new ArrayList<>();
    private ShoppingCatAdapter mShoppingCatAdapter;
    /**
     * One page number is sent with all three list requests of a chain. Load more increments it, so
     * page n of every list is fetched, while refresh, resume and any edit response reset it to 1.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private Api mApi;
    private CheckBox bt_select_all;
    private RelativeLayout bottom_layout_1;
    private RelativeLayout bottom_layout_2;
    /**
     * True while the manage bar (bottom_layout_2) is shown; tv_manage toggles it and every merge
     * resets it to false.
     */
    private boolean isShowManage = false;
    private TextView tv_remove;
    private CheckBox bt_select_all_2;
    /**
     * Holds the local total taken when settle starts; updataPrice compares the refreshed total
     * against it with exact double inequality.
     */
    private double oldLastPrice = 0;//记录上一次价格，用以判断价格是否改变
    /**
     * Number of price requests sent for one settle. The comparison runs once this many responses
     * have arrived.
     */
    private int selectCommodityTotal = 0;
    /**
     * Count of successful price responses for the current settle; it is reset to 0 before the
     * requests are sent.
     */
    private int receivedSpecsTotal = 0;
    private TextView bt_clean_overdue;
    /**
     * Set when the adapter asks to change an item's specification, and updated in place by the
     * specification dialog's callback.
     */
    private ShopCartCommEntity.ObjectBean currentCommodity;//当前商品

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cat, container, false);
        // Pads the top spacer to the status bar height; the cast requires view_state's parent to
        // be a LinearLayout, otherwise a ClassCastException is thrown.
        View view_state = view.findViewById(R.id.view_state);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_state.getLayoutParams();
        layoutParams.height = Utils.getStatusBarHeight(getActivity());
        view_state.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    @SuppressLint("CutPasteId")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tx_shopping_cat = view.findViewById(R.id.tx_shopping_cat);
        tv_manage = view.findViewById(R.id.tv_manage);
        tv_total = view.findViewById(R.id.tv_total);
        tv_settle_accounts = view.findViewById(R.id.tv_settle_accounts);
        commodity_list = view.findViewById(R.id.commodity_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        bt_select_all = view.findViewById(R.id.bt_select_all);
        bottom_layout_1 = view.findViewById(R.id.bottom_layout_1);
        bottom_layout_2 = view.findViewById(R.id.bottom_layout_2);
        tv_remove = view.findViewById(R.id.tv_remove);
        bt_clean_overdue = view.findViewById(R.id.bt_clean_overdue);
        bt_select_all_2 = view.findViewById(R.id.bt_select_all_2);
        tv_total.setText("¥0.00");
        tv_manage.setOnClickListener(this);
        tv_settle_accounts.setOnClickListener(this);
        tv_remove.setOnClickListener(this);
        bt_clean_overdue.setOnClickListener(this);
        mShoppingCatAdapter = new ShoppingCatAdapter(getActivity());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        commodity_list.setLayoutManager(mLinearLayoutManager);
        commodity_list.setAdapter(mShoppingCatAdapter);
        // Api gets this fragment as its listener, so results arrive in onNext and onError; the
        // cast requires the host activity to be an RxFragmentActivity.
        mApi = new Api(this, (RxFragmentActivity) getActivity());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts the three-list chain from page 1; each page-1 response clears
                // its buffer before adding.
                pageNumber = 1;
                getShopCarList(1);//正常商品
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load more advances the shared page, so the next merge appends page n of each
                // list after the earlier pages of that same list.
                pageNumber++;
                getShopCarList(1);//正常商品
            }
        });
        bt_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Applies the checkbox state to every item, including type 2 and type 4 ones, but
                // statistics still counts only eligible items.
                for (int i = 0; i < commodityList.size(); i++) {
                    commodityList.get(i).setSelect(b);
                }
                statistics();
                mShoppingCatAdapter.notifyDataSetChanged();
            }
        });
        // Select-all in manage mode. It changes selection and recomputes the settle total.
        bt_select_all_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < commodityList.size(); i++) {
                    commodityList.get(i).setSelect(b);
                }
                statistics();
                mShoppingCatAdapter.notifyDataSetChanged();
            }
        });
        // Adapter callback: with no arguments a selection changed; otherwise ints[0] picks the
        // action and ints[1] is the position in commodityList.
        mShoppingCatAdapter.setOnResult(new OnResultInt() {
            @Override
            public void onResult(int... ints) {
                if (ints.length == 0) {
                    statistics();
                } else {
                    switch (ints[0]) {
                        case 1:
                            // Remembers the row so the get_specification response knows which item
                            // the dialog edits; the request itself is keyed by the item's
                            // productId.
                            currentCommodity = commodityList.get(ints[1]);
                            HashMap<String, String> map0 = new HashMap<>();
                            map0.put("authentication", SPUtils.getAuthentication());
                            map0.put("id", String.valueOf(commodityList.get(ints[1]).getProductId()));
                            mApi.get_specification(map0);
                            break;
                        case 2:
                            // Adds one unit to the cart row on the server by its cart id; the
                            // local amount is not changed here.
                            addOnes(String.valueOf( commodityList.get(ints[1]).getId()));
                            break;
                        case 3:
                            reduceOnes(String.valueOf( commodityList.get(ints[1]).getId()));
                            break;
                    }
                    // Runs right after every action, so the total reflects the local data, not the
                    // server's reply to the add, reduce or specification request.
                    statistics();
                }
            }
        });
        // Starts the first load; onResume also starts the same chain from page 1.
        getShopCarList(1);
    }


    //统计选中商品的总价和数量
    private void statistics() {
        // Sums price × amount over selected type 1 items and type 3 items with prescribeState 1.
        // Example: a type 1 item at 12.5 × 2 plus a type 3 item at 8 × 1 gives ¥33.00 and 结算(2),
        // because totalNum counts rows, not units.
        double price = 0;
        int totalNum = 0;
        for (int i = 0; i < commodityList.size(); i++) {
            if (commodityList.get(i).isSelect() && commodityList.get(i).getType() != 2 && commodityList.get(i).getType() != 4) {
                //普通商品：直接计算
                if (commodityList.get(i).getType() == 1 || (commodityList.get(i).getType() == 3 && commodityList.get(i).getPrescribeState() == 1)) {
                    price = price + (commodityList.get(i).getPrice() * commodityList.get(i).getAmount());
                    totalNum++;
                }
            }
        }
        // The 0.00 pattern gives two decimals, so 25.5 shows as ¥25.50 and an empty selection as
        // ¥0.00.
        DecimalFormat df = new DecimalFormat("0.00");
        tv_total.setText("¥" + df.format(price));
        tv_settle_accounts.setText("结算(" + totalNum + ")");
    }

    private void next() {
        // Collects the same eligible selection used by statistics and passes it to
        // OrderClearingActivity as a JSON string extra named commodityInfo.
        List<ShopCartCommEntity.ObjectBean> mList = new ArrayList<>();
        for (int i = 0; i < commodityList.size(); i++) {
            if (commodityList.get(i).isSelect() && commodityList.get(i).getType() != 2 && commodityList.get(i).getType() != 4) {
                //普通商品：直接结算
                if (commodityList.get(i).getType() == 1 || (commodityList.get(i).getType() == 3 && commodityList.get(i).getPrescribeState() == 1)) {
                    mList.add(commodityList.get(i));
                }
            }
        }
        String commodityInfo = JSON.toJSONString(mList);
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderClearingActivity.class);
        intent.putExtra("commodityInfo", commodityInfo);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets to page 1 so returning to the screen replaces the lists rather than appending to
        // them.
        pageNumber = 1;
        getShopCarList(1);//正常商品
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNumber = 1;
            // autoRefresh fires the OnRefreshListener, which reloads the chain from page 1.
            mRefreshLayout.autoRefresh();
        }
    }

    /*
     * 购物车列表
     * @param type 商品类型 1.普通商品 2,失效商品 3,处方商品
     * */
    private void getShopCarList(int type) {
        // Sends one page request for the given list; callers pass type 1 to start the chain, and
        // onNext issues types 2 and 3 itself.
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("pageNumber", String.valueOf(pageNumber));
        map1.put("pageSize", String.valueOf(pageSize));
        map1.put("authentication", SPUtils.getAuthentication());
        map1.put("type", String.valueOf(type));
        mApi.carList(map1, String.valueOf(type));
    }


    /*
        整理数据
     */
    private void neatenData() {
        // Rebuilds the shown list in a fixed order: first-list items, then second-list items, then
        // third-list items.
        commodityList.clear();
        commodityList.addAll(commodityList_1);
        commodityList.addAll(commodityList_2);
        commodityList.addAll(commodityList_3);
        mShoppingCatAdapter.setData(commodityList);
        // Unchecking select-all fires its listener only if it was checked, which then deselects
        // every item; the view also leaves manage mode on every reload.
        bt_select_all.setChecked(false);
        statistics();
        isShowManage = false;
        bottom_layout_1.setVisibility(View.VISIBLE);
        bottom_layout_2.setVisibility(View.GONE);
        tv_manage.setText("管理");
        mShoppingCatAdapter.setManage(false);
    }


    @Override
    public void onNext(String json, String tag) {
        try {
            // All responses share this parser. A code other than 1 shows the server message, and
            // the finally block stops both the refresh and the load-more indicators for any tag,
            // including price and edit requests.
            JSONObject mJSONObject = new JSONObject(json);
            if (mJSONObject.getInt("code") == 1) {
                if (tag.equals("carList1")) {
                    ShopCartCommEntity entity = zuo.biao.library.util.JSON.parseObject(json, ShopCartCommEntity.class);
                    // Only page 1 clears the buffer, so load-more pages accumulate.
                    if (pageNumber == 1) {
                        commodityList_1.clear();
                    }
                    if (entity.getObject().size() > 0) {
                        for (ShopCartCommEntity.ObjectBean bean : entity.getObject()) {
                            bean.setType(1);//1.普通商品
                        }
                    }
                    commodityList_1.addAll(entity.getObject());
                    getShopCarList(2);
                }
                if (tag.equals("carList2")) {
                    ShopCartCommEntity entity = zuo.biao.library.util.JSON.parseObject(json, ShopCartCommEntity.class);
                    if (pageNumber == 1) {
                        commodityList_2.clear();
                    }
                    if (entity.getObject().size() > 0) {
                        for (ShopCartCommEntity.ObjectBean bean : entity.getObject()) {
                            // prescribeState 0 makes the item type 2, which totals and checkout
                            // skip; any other value makes it type 3, which is counted only when
                            // prescribeState is 1.
                            if (bean.getPrescribeState() == 0) {
                                bean.setType(2);//2,失效商品
                            } else {
                                bean.setType(3);//3,处方商品
                            }
                        }
                    }
                    commodityList_2.addAll(entity.getObject());
                    getShopCarList(3);
                }
                if (tag.equals("carList3")) {
                    ShopCartCommEntity entity = zuo.biao.library.util.JSON.parseObject(json, ShopCartCommEntity.class);
                    if (pageNumber == 1) {
                        commodityList_3.clear();
                    }
                    if (entity.getObject().size() > 0) {
                        for (ShopCartCommEntity.ObjectBean bean : entity.getObject()) {
                            bean.setType(4);//4,处方商品审核未通过
                        }
                    }
                    commodityList_3.addAll(entity.getObject());
                    // Only the third-list response merges, so if the chain stops early the display
                    // keeps its previous contents.
                    neatenData();
                }
                // Price responses are matched with contains rather than an exact tag.
                if (tag.contains("productSpecs")) {
                    SpecificationEntity entity = JSON.parseObject(json, SpecificationEntity.class);
                    //更新商品价格
                    if (entity.getCode() == 1) {
                        for (ShopCartCommEntity.ObjectBean bean : commodityList) {
                            // Every row with the returned productDetailId is updated, so duplicate
                            // rows of one specification all take the new salesPrice.
                            if (bean.getProductDetailId().equals(entity.getObject().getId())) {
                                if (bean.getPrice() != entity.getObject().getSalesPrice()) {
                                    bean.setPrice(entity.getObject().getSalesPrice());
                                    bean.setProductDetailId(entity.getObject().getId());
                                    bean.setSpecification(entity.getObject().getSpecificationName());
                                }
                            }
                        }
                        // Comparison runs once every response for this settle has arrived.
                        receivedSpecsTotal++;
                        if (receivedSpecsTotal == selectCommodityTotal) {
                            updataPrice();
                        }
                    }
                }
                // Any successful clean-up, removal or specification change clears all three
                // buffers and reloads from page 1; the shown list is replaced once the chain
                // finishes.
                if (tag.equals("cleanInvalidProduct") || tag.equals("deleteShopCar") || tag.equals("updateShopCarSpec")) {
                    commodityList_1.clear();
                    commodityList_2.clear();
                    commodityList_3.clear();
                    pageNumber = 1;
                    getShopCarList(1);//正常商品
                }
                if (tag.equals("get_specification")) {
                    CommoditySpecificationEntity entity = JSON.parseObject(json, CommoditySpecificationEntity.class);
                    // The dialog opens only if a row was chosen first through the adapter's action
                    // 1.
                    if (currentCommodity != null) {
                        new SelectSpecificationsDialog(getActivity(), entity.getObject(), currentCommodity, new CallBack() {
                            @Override
                            public void call(int i, int i1, int... ints) {
                                // i indexes the specification list and i1 is the chosen quantity.
                                // The row is updated locally before the server update, and the
                                // server's response then reloads the cart.
                                CommoditySpecificationEntity.ObjectBean.SpecificationListBean mSpecificationListBean = entity.getObject().getSpecificationList().get(i);
                                mSpecificationListBean.setBuyNum(i1);
                                // Semicolons are removed from the name, so A;B becomes AB.
                                String specificationName = mSpecificationListBean.getSpecificationName().replace(";", "");
                                currentCommodity.setProductDetailId(mSpecificationListBean.getId());
                                currentCommodity.setAmount(mSpecificationListBean.getBuyNum());
                                currentCommodity.setPrice(mSpecificationListBean.getSalesPrice());
                                currentCommodity.setSpecification(specificationName);
                                mShoppingCatAdapter.notifyDataSetChanged();
                                updateShopCarSpec(String.valueOf(currentCommodity.getId()), String.valueOf(mSpecificationListBean.getId()));
                            }
                        });
                    }

                }
            } else {
                Toast.makeText(getActivity(), mJSONObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String tag) {
        //发生错误回调
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_manage:
                // Switches between the checkout bar and the manage bar; both select-all checkboxes
                // act on the same list.
                isShowManage = !isShowManage;
                if (isShowManage) {
                    bottom_layout_1.setVisibility(View.GONE);
                    bottom_layout_2.setVisibility(View.VISIBLE);
                    tv_manage.setText("完成");
                    mShoppingCatAdapter.setManage(true);
                } else {
                    bottom_layout_1.setVisibility(View.VISIBLE);
                    bottom_layout_2.setVisibility(View.GONE);
                    tv_manage.setText("管理");
                    mShoppingCatAdapter.setManage(false);
                }
                break;
            case R.id.tv_remove:
                // Collects the cart ids of all selected rows regardless of type, so a removal can
                // include type 2 and type 4 items.
                JSONArray mJSONArray = new JSONArray();
                boolean haveSubList = false;
                for (int i = 0; i < commodityList.size(); i++) {
                    if (commodityList.get(i).isSelect()) {
                        if (commodityList.get(i).getType() == 2 || commodityList.get(i).getType() == 3) {
                            haveSubList = true;
                        }
                        mJSONArray.put(commodityList.get(i).getId());
                    }
                }
                // Brackets are stripped from the JSON array text, so ids 5 and 9 give 5,9, and no
                // selection gives an empty string.
                String ids = mJSONArray.toString().replace("[", "").replace("]", "");
                if (ids.equals("")) {
                    Toast.makeText(getActivity(), "请选择需要删除的购物车商品", Toast.LENGTH_SHORT).show();
                } else {
                    // A selected type 2 or 3 row brings up a dialog warning that the linked
                    // prescription is removed too; selections with only type 1 or 4 rows are
                    // removed without asking.
                    if (haveSubList) {
                        new YesOrNoDialong(getActivity(), "", "删除该商品，关联处方也会删除", new YesOrNo() {
                            @Override
                            public void yes_no(boolean b, String... ints) {
                                if (b) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("ids", ids);
                                    map.put("authentication", SPUtils.getAuthentication());
                                    mApi.deleteShopCar(map);
                                }
                            }
                        });
                    } else {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("ids", ids);
                        map.put("authentication", SPUtils.getAuthentication());
                        mApi.deleteShopCar(map);
                    }
                }
                break;
            case R.id.tv_settle_accounts:
                // Repeats the statistics rule to find eligible rows; totalNum also sets how many
                // price responses settle waits for.
                double price = 0;
                int totalNum = 0;
                for (int i = 0; i < commodityList.size(); i++) {
                    if (commodityList.get(i).isSelect() && commodityList.get(i).getType() != 2 && commodityList.get(i).getType() != 4) {
                        //普通商品：直接计算
                        if (commodityList.get(i).getType() == 1 || (commodityList.get(i).getType() == 3 && commodityList.get(i).getPrescribeState() == 1)) {
                            price = price + (commodityList.get(i).getPrice() * commodityList.get(i).getAmount());
                            totalNum++;
                        }
                    }
                }
                if (totalNum > 0) {
                    // Stores the local total for comparison and resets the received count before
                    // any request goes out, so counts from an earlier settle do not carry over.
                    oldLastPrice = price;
                    selectCommodityTotal = totalNum;
                    receivedSpecsTotal = 0;
                    getLatestPrice();
                } else {
                    Toast.makeText(getActivity(), "您还没有选择商品哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_clean_overdue:
                // Asks the server to remove invalid items; the cleanInvalidProduct response
                // reloads the cart.
                mApi.cleanInvalidProduct();
                break;
        }
    }

    private void updataPrice() {
        // Redraws the rows with any prices the price responses changed, then recomputes the
        // eligible total.
        mShoppingCatAdapter.notifyDataSetChanged();
        double price = 0;
        double lastPrice = oldLastPrice;
        for (int i = 0; i < commodityList.size(); i++) {
            if (commodityList.get(i).isSelect() && commodityList.get(i).getType() != 2 && commodityList.get(i).getType() != 4) {
                //普通商品：直接计算
                if (commodityList.get(i).getType() == 1 || (commodityList.get(i).getType() == 3 && commodityList.get(i).getPrescribeState() == 1)) {
                    price = price + (commodityList.get(i).getPrice() * commodityList.get(i).getAmount());
                }
            }
        }
        // Compares doubles exactly, so any difference shows the dialog with the new unformatted
        // total; for example, an old total of 25.0 and a new total of 27.5 shows 27.5.
        if (price != lastPrice) {
            new YesOrNoDialong(getActivity(), "确认结算吗?", "订单价格变更为" + price, new YesOrNo() {
                @Override
                public void yes_no(boolean b, String... ints) {
                    if (b) {//确认支付
                        next();
                    } else {//更新页面
                        // Declining reloads the cart from page 1 instead of checking out.
                        pageNumber = 1;
                        getShopCarList(1);//正常商品
                    }
                }
            });
        } else {
            next();
        }
    }

    /*
        获取最新价格
     */
    private void getLatestPrice() {
        // Numbers requests 1..n in list order. n must equal selectCommodityTotal for the comparison
        // to run.
        int totalI = 0;
        for (int i = 0; i < commodityList.size(); i++) {
            if (commodityList.get(i).isSelect() && commodityList.get(i).getType() != 2 && commodityList.get(i).getType() != 4) {
                //普通商品：直接计算
                if (commodityList.get(i).getType() == 1 || (commodityList.get(i).getType() == 3 && commodityList.get(i).getPrescribeState() == 1)) {
                    // Each eligible row sends its own request keyed by productDetailId, so two
                    // rows of one specification send two requests, and each response updates both
                    // rows.
                    String productId = commodityList.get(i).getProductDetailId().toString();
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productDetailId", productId);
                    totalI++;
                    mApi.productSpecs(map, totalI);
                }
            }
        }
    }

    /*
        增加数量
     */
    private void addOnes(String id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("authentication", SPUtils.getAuthentication());
        mApi.addShopCarNum(map);
    }

    /*
            减少数量
         */
    private void reduceOnes(String id) {
        // Removes one unit from the cart row on the server by its cart id; the local amount is not
        // changed here.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("authentication", SPUtils.getAuthentication());
        mApi.subShopCarNum(map);
    }

    /*
               规格属性修改
            */
    private void updateShopCarSpec(String carId, String productDetailId) {
        // Sends the cart id and the new productDetailId; the updateShopCarSpec response clears the
        // buffers and reloads the cart.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("carId", carId);
        map.put("productDetailId", productDetailId);
        map.put("authentication", SPUtils.getAuthentication());
        mApi.updateShopCarSpec(map);
    }

}

/*
 * Shows the mall tab: a banner carousel above a two-column product grid with pull-to-refresh and
 * paging, plus sort buttons, a filter dialog and a search entry. Every request goes through mApi.
 * Each response comes back to onNext or onError with its method name, which then updates the
 * banner, appends products, opens the filter dialog or routes a banner tap. Sorting, filtering and
 * paging share submitMap and pageNumber: each change edits the map, resets to page 1 and clears
 * the list before getCommodity sends it again.
 */
package com.brivotix.nuanxindengpro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.fragment.entity.BannerDetailsEntity;
import com.brivotix.nuanxindengpro.ui.fragment.entity.BannerEntity;
import com.brivotix.nuanxindengpro.ui.general.BannerDetailsActivty;
import com.brivotix.nuanxindengpro.ui.mall.CommodityDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mall.ShoppSearcherActivity;
import com.brivotix.nuanxindengpro.ui.mall.adapter.CommodityGridAdapter;
import com.brivotix.nuanxindengpro.ui.mall.entity.BannerItem;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodityListEntity;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodityclassifyEntity;
import com.brivotix.nuanxindengpro.utils.GlideImageLoader;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.MallFiltrateDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

/**
 * Implements HttpOnNextListener so that mApi, built with this fragment as its listener, delivers
 * every response here; onItemClick is left empty.
 */
public class MallFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, HttpOnNextListener {

    private Api mApi;
    private BannerEntity mBannerEntity;

    //banner相关
    private Banner mBanner;
    private View rootView;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    /**
     * Next page to request; load-more raises it, and it is lowered again when a productList call
     * for a page above 1 fails, so a retry asks for the same page.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Static, so it is shared by every MallFragment instance; it is cleared and refilled on each
     * successful banner response.
     */
    public static List<BannerItem> BANNER_ITEMS = new ArrayList<>();

    private CommodityGridAdapter adapter;

    //筛选
    private LinearLayout bt_search;
    private TextView bt_sort_1, bt_sort_2, tv_sort_3, tv_sort_4;
    private LinearLayout bt_sort_3, bt_sort_4;
    private ImageView img_sort_3, img_sort_4;
    private int priceSort = 0;//0 不排序，1、2 为两种价格排序状态

    //记录每个添加的参数
    private String[] sortArray = new String[]{"sort", "sale", "price"};
    /**
     * Query sent by getCommodity: sort keys from submitSortData, filter keys from submitSiftData,
     * plus paging and authentication, which getCommodity writes on every call.
     */
    private HashMap<String, String> submitMap = new HashMap<>();

    //上一次筛选的参数，[0]最低价 [1]最高价 [2]分类下标 [4]品牌id
    private String[] lastSift;

    //商品列表
    private CommodityclassifyEntity mCommodityclassifyEntity;
    /**
     * Accumulates products across pages; the adapter is handed this whole list after each page is
     * appended.
     */
    private List<CommodityListEntity.ObjectBean> commodityList = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused if the fragment's view is created again; the
        // status bar spacer is sized to the device status bar height only at that first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mall, container, false);
            View statusBar = rootView.findViewById(R.id.fake_status_bar);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(getActivity());
            statusBar.setLayoutParams(layoutParams);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mBanner = (Banner) view.findViewById(R.id.frag_mall_banner);
        bt_search = (LinearLayout) view.findViewById(R.id.bt_search);
        bt_sort_1 = (TextView) view.findViewById(R.id.bt_sort_1);
        bt_sort_2 = (TextView) view.findViewById(R.id.bt_sort_2);
        bt_sort_3 = (LinearLayout) view.findViewById(R.id.bt_sort_3);
        bt_sort_4 = (LinearLayout) view.findViewById(R.id.bt_sort_4);
        tv_sort_3 = (TextView) view.findViewById(R.id.tv_sort_3);
        tv_sort_4 = (TextView) view.findViewById(R.id.tv_sort_4);
        img_sort_3 = (ImageView) view.findViewById(R.id.img_sort_3);
        img_sort_4 = (ImageView) view.findViewById(R.id.img_sort_4);
        bt_sort_1.setOnClickListener(this);
        bt_sort_2.setOnClickListener(this);
        bt_sort_3.setOnClickListener(this);
        bt_sort_4.setOnClickListener(this);
        bt_search.setOnClickListener(this);
        // Order matches the index passed to selectButton: 0 and 1 are the first two sort buttons,
        // 2 is the price label and 3 is the filter label.
        tvArray = new TextView[]{bt_sort_1, bt_sort_2, tv_sort_3, tv_sort_4};

        //设置样式，里面有很多种样式可以自己都看看效果
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        mBanner.setDelayTime(4000);
        //banner设置方法全部调用完毕时最后调用
        initData();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes mBannerEntity, which supplied the shown items. The id is kept
                // in a field because the adDetail response is handled later in bannerNext, which
                // needs it for non-product banners.
                currentBannerId = mBannerEntity.getObject().get(position).getId();
                HashMap<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(currentBannerId));
                mApi.adDetail(map);
            }
        });

        adapter = new CommodityGridAdapter(getActivity());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 with an empty list, so the first page replaces the
                // grid instead of extending it.
                commodityList.clear();
                pageNumber = 1;
                getCommodity();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is appended to commodityList in onNext; if the request fails,
                // pageNumber is rolled back.
                pageNumber++;
                getCommodity();
            }
        });

    }

    public void initData() {
        // The host activity must be an RxFragmentActivity or this cast fails; passing this
        // fragment routes every response to onNext or onError.
        mApi = new Api(this, (RxFragmentActivity) getActivity());
        mApi.get_banner("3");

        getCommodity();
    }

    private void getCommodity() {
        // Paging and authentication are written on every call because submitSiftData and the
        // dialog's cancel path clear the whole map.
        submitMap.put("pageNumber", String.valueOf(pageNumber));
        submitMap.put("pageSize", String.valueOf(pageSize));
        submitMap.put("authentication", SPUtils.getAuthentication());
        mApi.productList(submitMap);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Banners are reloaded each time the fragment is shown again; the product list is not.
        if (!hidden) {
            mApi.get_banner("3");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.bt_sort_1:
                submitSortData(0);
                selectButton(0);
                break;
            case R.id.bt_sort_2:
                submitSortData(1);
                selectButton(1);
                break;
            case R.id.bt_sort_3:
                //价格有两种排序状态，所以记录一个状态，用箭头图标显示当前状态
                submitSortData(2);
                selectButton(2);
                break;
            case R.id.bt_sort_4:
                // This button only fetches categories; the dialog opens once classifyList succeeds
                // in onNext.
                selectButton(3);
                //点击之后马上取得分类下数据
                mApi.classifyList();
                break;
            case R.id.bt_search:
                intent.setClass(getActivity(), ShoppSearcherActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 提交排序数据
     *
     * @param sort 排序按钮下标
     */
    private void submitSortData(int sort) {
        // Removing all three sort keys first keeps at most one sort active, while filter keys stay
        // in place.
        for (String s : sortArray) {
            submitMap.remove(s);
        }
        // Example: clicking price with priceSort 0 sends price=1; the next click sends price=2,
        // then 1 again, and so on. Picking either other sort resets priceSort to 0, so the next
        // price click starts at 1.
        if (sort != 2) {
            priceSort = 0;
            submitMap.put(sortArray[sort], "1");
        } else {
            if (priceSort == 0) {
                priceSort = 1;
                submitMap.put("price", "1");
            } else {
                priceSort = priceSort == 1 ? 2 : 1;
                submitMap.put("price", priceSort + "");
            }
        }
        // A new order invalidates the loaded pages, so the list restarts from page 1.
        pageNumber = 1;
        commodityList.clear();
        getCommodity();
    }

    /**
     * 提交筛选数据
     */
    private void submitSiftData(String... siftParams) {
        // Clearing the whole map drops any sort choice too, so a filtered list is requested
        // without a sort key.
        submitMap.clear();
        // Empty price bounds are left out of the query.
        if (!siftParams[0].isEmpty()) {
            submitMap.put("minPrice", siftParams[0]);
        }
        if (!siftParams[1].isEmpty()) {
            submitMap.put("maxPrice", siftParams[1]);
        }
        // Index 2 is a position in the category list from the last classifyList response; -1 means
        // none was chosen, otherwise it is turned into that category's id.
        int classIndex = Integer.parseInt(siftParams[2]);
        if (classIndex != -1) {
            submitMap.put("classifyId", mCommodityclassifyEntity.getObject().get(classIndex).getId() + "");
        }
        // Index 4 is sent as brandId unchanged, with -1 meaning no brand.
        int brandIndex = Integer.parseInt(siftParams[4]);
        if (brandIndex != -1) {
            submitMap.put("brandId", "" + brandIndex);
        }
        pageNumber = 1;
        commodityList.clear();
        getCommodity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 处理接口返回的数据
     *
     * @param resulet
     * @param method
     */
    @Override
    public void onNext(String resulet, String method) {
        try {
            // Every response shares this parser; a code other than 1 is treated as a failure and
            // its message is shown as a toast.
            JSONObject object = new JSONObject(resulet);
            if (object.getInt("code") == 1) {
                if (method.equals("get_banner")) {
                    // The shared list is rebuilt from scratch so repeated banner loads do not
                    // duplicate items.
                    BANNER_ITEMS.clear();
                    mBannerEntity = JSON.parseObject(resulet, BannerEntity.class);
                    for (int i = 0; i < mBannerEntity.getObject().size(); i++) {
                        BANNER_ITEMS.add(new BannerItem(mBannerEntity.getObject().get(i).getTitle(), mBannerEntity.getObject().get(i).getImage()));
                    }
                    mBanner.update(BANNER_ITEMS);
                    //必须最后调用的方法，启动轮播图。
                    mBanner.start();
                }
                if (method.equals("productList")) {
                    CommodityListEntity entity = JSON.parseObject(resulet, CommodityListEntity.class);
                    // Each page is appended; refresh, sort and filter changes clear the list
                    // beforehand, so only load-more makes it grow.
                    commodityList.addAll(entity.getObject());
                    adapter.setData(commodityList);
                }
                if (method.equals("classifyList")) {
                    //获取分类数据之后弹出筛选菜单
                    mCommodityclassifyEntity = JSON.parseObject(resulet, CommodityclassifyEntity.class);
                    // lastSift is passed in so the dialog can show the previous choices.
                    // Confirming stores and applies the new ones; cancelling forgets them and
                    // reloads page 1 with an empty query.
                    new MallFiltrateDialog(getActivity(), mCommodityclassifyEntity.getObject(), lastSift, new YesOrNo() {
                        @Override
                        public void yes_no(boolean code, String... s) {
                            if (code) {
                                lastSift = s;
                                submitSiftData(s);
                            } else {
                                lastSift = null;
                                submitMap.clear();
                                pageNumber = 1;
                                commodityList.clear();
                                getCommodity();
                            }
                        }
                    });
                }
                if (method.equals("adDetail")) {
                    bannerNext(resulet);
                }
            } else {
                // Example: load-more raised pageNumber from 2 to 3 and the server rejected the
                // request; pageNumber goes back to 2, so the next load-more asks for page 3 again.
                if (method.equals("productList") && pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs for every response, including ones that fail to parse, so neither the refresh
            // nor the load-more indicator is left running.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        // Same rollback as for a rejected productList response, so the failed page is requested
        // again next time.
        if ("productList".equals(method) && pageNumber > 1) {
            pageNumber--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private TextView[] tvArray;

    /**
     * Highlights one label and resets the rest; for the price label the arrow follows priceSort (1
     * down, 2 up), so submitSortData must run first to update it. Any other selection clears the
     * arrow.
     */
    private void selectButton(final int index) {
        for (TextView view : tvArray) {
            view.setTextColor(getResources().getColor(R.color.black_333333));
        }
        tvArray[index].setTextColor(getResources().getColor(R.color.blue_main));
        if (index == 2) {
            if (priceSort == 1) {
                img_sort_3.setBackgroundResource(R.drawable.d_nav_arrow_down);
            } else if (priceSort == 2) {
                img_sort_3.setBackgroundResource(R.drawable.d_nav_arrow_up);
            }
        } else {
            img_sort_3.setBackgroundResource(R.drawable.null_drawable);
        }
    }

    /**
     * Id of the banner last tapped, set in OnBannerClick and read by bannerNext.
     */
    private int currentBannerId;

    private void bannerNext(String result) {
        final BannerDetailsEntity mBannerDetailsEntity = com.alibaba.fastjson.JSON.parseObject(result, BannerDetailsEntity.class);
        // Type 3 banners open the product detail screen with their product id; any other type
        // opens the banner detail screen with the tapped banner's id.
        if (mBannerDetailsEntity.getObject().getType() == 3) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CommodityDetailsActivity.class);
            intent.putExtra("commodityId", mBannerDetailsEntity.getObject().getProductId());
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), BannerDetailsActivty.class).putExtra("id", currentBannerId));
        }
    }
}

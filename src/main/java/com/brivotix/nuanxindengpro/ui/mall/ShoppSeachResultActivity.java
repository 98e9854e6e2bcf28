/*
 * Shows a two-column grid of search results for a keyword, with three sort buttons and a filter
 * dialog. All query parameters live in submitMap. getCommodity rewrites the keyword, page, page
 * size and authentication there before each searchProduct call, so sort or filter keys added
 * earlier stay in the request until the map is cleared. A sort tap, a confirmed filter, a new
 * keyword search and the dialog's cancel all reset to page 1 and empty commodityList before
 * requesting; load-more only advances the page. onNext appends search pages to the grid, and when
 * the category list arrives it opens MallFiltrateDialog seeded with the previous filter choice.
 * selectButton keeps the button colors and the price arrow in step with priceSort.
 */
package com.brivotix.nuanxindengpro.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mall.adapter.CommodityGridAdapter;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodityListEntity;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodityclassifyEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.MallFiltrateDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;
import zuo.biao.library.util.Log;

public class ShoppSeachResultActivity extends BBaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private TextView bt_sort_1, bt_sort_2;
    private LinearLayout bt_sort_3, bt_sort_4;
    private TextView tv_sort_3, tv_sort_4;
    private ImageView img_sort_3, img_sort_4;
    /**
     * Label views in the order first sort, second sort, price, filter. selectButton indexes this
     * array with the same positions 0 to 3 that onClick passes.
     */
    private TextView[] tvArray;
    private CommodityGridAdapter adapter;
    private EditText ed_search;
    private int pageNumber = 1;
    private int pageSize = 20;
    // 0: no price sort, 1 and 2: the two price sort directions
    private int priceSort = 0;
    private CommodityclassifyEntity mCommodityclassifyEntity;
    /**
     * These are the parameter keys for sort positions 0 to 2. submitSortData removes all three
     * before setting one, so the map holds at most one sort key at a time.
     */
    private String[] sortArray = {"sort", "sale", "price"};
    /**
     * The map persists between requests. It is cleared by a new keyword search, by submitSiftData
     * and by the filter dialog's cancel.
     */
    private HashMap<String, String> submitMap = new HashMap<>();
    /**
     * Holds the last confirmed filter choice, which is passed back into MallFiltrateDialog so the
     * dialog reopens with it; it is null after a new search or a cancel.
     */
    private String[] lastSift;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopp_seach_result);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        bt_sort_1 = (TextView) findViewById(R.id.bt_sort_1);
        bt_sort_2 = (TextView) findViewById(R.id.bt_sort_2);
        bt_sort_3 = (LinearLayout) findViewById(R.id.bt_sort_3);
        bt_sort_4 = (LinearLayout) findViewById(R.id.bt_sort_4);
        tv_sort_3 = (TextView) findViewById(R.id.tv_sort_3);
        tv_sort_4 = (TextView) findViewById(R.id.tv_sort_4);
        img_sort_3 = (ImageView) findViewById(R.id.img_sort_3);
        img_sort_4 = (ImageView) findViewById(R.id.img_sort_4);
        ed_search = (EditText) findViewById(R.id.ed_search);
        bt_sort_1.setOnClickListener(this);
        bt_sort_2.setOnClickListener(this);
        bt_sort_3.setOnClickListener(this);
        bt_sort_4.setOnClickListener(this);
        tvArray = new TextView[]{bt_sort_1, bt_sort_2, tv_sort_3, tv_sort_4};
        // When the extra is absent, the first request uses whatever text the search box already
        // holds.
        String keyWord = getIntent().getStringExtra("keyWord");
        if (keyWord != null) {
            ed_search.setText(keyWord);
        }
        adapter = new CommodityGridAdapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        initEvent();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // commodityList is the field declared further down; it is emptied before the
                // request so page 1 replaces the old results.
                commodityList.clear();
                pageNumber = 1;
                getCommodity();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNumber++;
                getCommodity();
            }
        });
        getCommodity();
    }

    public void initEvent() {
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled here; other actions return false
                // and are left to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideBottomUIMenu(ShoppSeachResultActivity.this);
                    if (ed_search.getText().toString().isEmpty()) {
                        Toast.makeText(ShoppSeachResultActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new keyword resets the filter choice, page, every sort and filter key,
                        // the price direction, the button colors and the price arrow, so the
                        // search starts unsorted and unfiltered.
                        lastSift = null;
                        pageNumber = 1;
                        submitMap.clear();
                        priceSort = 0;
                        for (TextView t : tvArray) {
                            t.setTextColor(getResources().getColor(R.color.black_333333));
                        }
                        img_sort_3.setBackgroundResource(R.drawable.null_drawable);
                        commodityList.clear();
                        getCommodity();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Holds all pages loaded for the current query, and the adapter always receives the whole
     * list.
     */
    private List<CommodityListEntity.ObjectBean> commodityList = new ArrayList<>();

    private void getCommodity() {
        // These four keys are written on every call, so they follow the current box text and page
        // even right after submitMap was cleared.
        submitMap.put("keyWord", ed_search.getText().toString());
        submitMap.put("pageNumber", String.valueOf(pageNumber));
        submitMap.put("pageSize", String.valueOf(pageSize));
        submitMap.put("authentication", SPUtils.getAuthentication());
        Log.e("Rx", "搜索的数据---------------------->" + submitMap.toString());
        mApi.searchProduct(submitMap);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.bt_sort_1://排序1
                // submitSortData runs before selectButton so that priceSort is already updated
                // when the price arrow is chosen.
                submitSortData(0);
                selectButton(0);
                break;
            case R.id.bt_sort_2://排序2
                submitSortData(1);
                selectButton(1);
                break;
            case R.id.bt_sort_3://排序3
                submitSortData(2);
                selectButton(2);
                break;
            // The filter button only highlights itself and requests the category list; the dialog
            // opens later, when that list arrives in onNext.
            case R.id.bt_sort_4://筛选
                selectButton(3);
                mApi.classifyList();
                break;
            default:
                break;
        }
    }

    private void submitSortData(int position) {
        // Removing all three keys first means that switching sort buttons replaces the previous
        // sort instead of combining with it.
        for (String s : sortArray) {
            submitMap.remove(s);
        }
        // Price toggles between directions, for example: from 0, the first tap sets priceSort to 1
        // and sends price=1, the next sends 2, and the next sends 1 again. Tapping another sort
        // button resets priceSort to 0, so the next price tap starts at 1.
        if (position != 2) {
            priceSort = 0;
            submitMap.put(sortArray[position], "1");
        } else {
            if (priceSort == 0) {
                priceSort = 1;
                submitMap.put("price", "1");
            } else {
                priceSort = priceSort == 1 ? 2 : 1;
                submitMap.put("price", "" + priceSort);
            }
        }
        pageNumber = 1;
        commodityList.clear();
        getCommodity();
    }

    /**
     * The code reads index 0 as the minimum price text and index 1 as the maximum, each skipped
     * when empty. Index 2 is a category position or -1, and index 4 is a brand value or -1. A
     * non-numeric entry at index 2 or 4 makes Integer.parseInt throw NumberFormatException.
     */
    private void submitSiftData(String... sorts) {
        // Clearing the map also drops any sort key, so a filtered request goes out unsorted;
        // getCommodity then adds the keyword, page and authentication back.
        submitMap.clear();
        if (!sorts[0].isEmpty()) {
            submitMap.put("minPrice", sorts[0]);
        }
        if (!sorts[1].isEmpty()) {
            submitMap.put("maxPrice", sorts[1]);
        }
        int linIndex = Integer.parseInt(sorts[2]);
        if (linIndex != -1) {
            // The position picks from the category list stored by onNext. That list is present
            // because the dialog is only opened from that response.
            submitMap.put("classifyId", mCommodityclassifyEntity.getObject().get(linIndex).getId() + "");
        }
        int brIndex = Integer.parseInt(sorts[4]);
        if (brIndex != -1) {
            // The brand entry is sent as given, not looked up in any list.
            submitMap.put("brandId", "" + brIndex);
        }
        pageNumber = 1;
        commodityList.clear();
        getCommodity();
    }

    @Override
    public void onNext(String json, String method) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // These are two independent checks on the method name, and a reply matches at most
                // one of them.
                if (method.equals("searchProduct")) {
                    CommodityListEntity bean = JSON.parseObject(json, CommodityListEntity.class);
                    commodityList.addAll(bean.getObject());
                    adapter.setData(commodityList);
                }
                if (method.equals("classifyList")) {
                    mCommodityclassifyEntity = JSON.parseObject(json, CommodityclassifyEntity.class);
                    // Every classifyList reply opens a new dialog, seeded with the last confirmed
                    // choice.
                    new MallFiltrateDialog(this, mCommodityclassifyEntity.getObject(), lastSift, new YesOrNo() {
                        @Override
                        public void yes_no(boolean v, String... paramsArray) {
                            // Confirming stores the choice and applies it. Cancelling drops every
                            // sort and filter key and reloads page 1 with only the keyword.
                            if (v) {
                                lastSift = paramsArray;
                                submitSiftData(paramsArray);
                            } else {
                                lastSift = null;
                                pageNumber = 1;
                                submitMap.clear();
                                commodityList.clear();
                                getCommodity();
                            }
                        }
                    });
                }
            } else {
                String msg = jsonObject.getString("message");
                Toast.makeText(ShoppSeachResultActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closing both indicators runs after every reply, including the category list, since
            // either gesture may be pending.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String tag) {
        // Only a failed searchProduct steps the page back; for example, a failed load of page 2
        // returns the counter to 1. A failed classifyList leaves the page unchanged.
        if ("searchProduct".equals(tag) && pageNumber > 1) {
            pageNumber--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void selectButton(int vId) {
        for (TextView t : tvArray) {
            t.setTextColor(getResources().getColor(R.color.black_333333));
        }
        tvArray[vId].setTextColor(getResources().getColor(R.color.blue_main));
        // Only the price button shows an arrow: down for priceSort 1 and up for 2. Any other
        // button clears the arrow.
        if (vId == 2) {
            if (priceSort == 1) {
                img_sort_3.setBackgroundResource(R.drawable.d_nav_arrow_down);
            } else if (priceSort == 2) {
                img_sort_3.setBackgroundResource(R.drawable.d_nav_arrow_up);
            }
        } else {
            img_sort_3.setBackgroundResource(R.drawable.null_drawable);
        }
    }
}

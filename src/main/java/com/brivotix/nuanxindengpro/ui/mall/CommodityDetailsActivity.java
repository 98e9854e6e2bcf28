/*
 * Shows one mall product and lets the user pick a specification, add it to the cart, buy it,
 * collect it, share it or call the merchant. onCreate reads commodityId from the intent, wires the
 * views and sends productDetail through mApi. Every server reply comes back through onNext, which
 * switches on the method name and, when the code is 1, fills the screen, flips the collect icon,
 * shares, or opens the specification dialog. The buy and add-to-cart actions set selectType and
 * request get_specification; the dialog callback then either posts addShopCar or opens
 * SingleOrderClearingActivity. A collapsing app bar and a NestedScrollView are kept in step with a
 * three-tab TabLayout through tabPosition and lastPos.
 */
package com.brivotix.nuanxindengpro.ui.mall;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.CallBack;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mall.adapter.CommodityDetailsImageAdapter;
import com.brivotix.nuanxindengpro.ui.mall.adapter.ImageViewPageAdapter;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodDetailsEntity;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommoditySpecificationEntity;
import com.brivotix.nuanxindengpro.ui.mall.entity.ShareEntity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.SingleOrderClearingActivity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.Constant;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.ShareUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.brivotix.nuanxindengpro.view.dialog.SelectSpecificationsDialog;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.Log;

public class CommodityDetailsActivity extends BBaseActivity implements View.OnClickListener {
    private ViewPager cover_viewpage;
    private TextView tv_price, tv_old_price, tv_title, tv_sales_count, tv_indicator, tv_specification,tv_comment_num,tv_comment_name,tv_comment_date,tv_comment_context;
    private RecyclerView commodity_details_list;
    private ImageViewPageAdapter mPageAdapter = new ImageViewPageAdapter();
    private ImageButton bt_share, bt_back;
    private LinearLayout deteils_layout;
    private CommodityDetailsImageAdapter mDetailsImageAdapter;
    private LinearLayout bt_collect,bt_contact_service, bt_go_shoping_cat;
    private TextView bt_add_shopping_cat, bt_buy;
    private RelativeLayout title_layout,bt_all_comment,bt_select_specifications,commodity_layout,comment_layout;
    private ImageView img_collect,comment_icon;
    /**
     * Sent with every request; stays 0 if the launching intent has no "commodityId" long extra.
     */
    private long commodityId = 0;
    private TabLayout tablayout;
    private AppBarLayout app_bar;
    private NestedScrollView nestedScrollView;
    private Toolbar toolbar;
    /**
     * -1 is also used: it is set once a dialog choice has been acted on, so later choices only
     * update the shown specification and price until a button sets 1 or 2 again.
     */
    private int selectType = 0;//0:无操作,1:加入购物车,2:直接购买.
    /**
     * Raw productDetail reply JSON, passed unchanged as the "commodityInfo" extra to the order
     * screen.
     */
    private String commodityInfo;
    /**
     * Specification last chosen in the dialog, with its buy count set; while it is null the buy
     * button has to fetch specifications first.
     */
    private CommoditySpecificationEntity.ObjectBean.SpecificationListBean selectArr;
    /**
     * Stays 0 until the details load, so until then the buy button takes the prescription branch
     * and only shows the dialog.
     */
    private int commodityType = 0;//1:普通商品,其他:处方药.
    /**
     * URL of the first ad picture, handed to the specification dialog; it stays empty unless the
     * product has both ad and detail pictures.
     */
    private String coverImg = "";
    /**
     * Parsed detail reply; null until productDetail succeeds, which is why the contact-service
     * click checks it.
     */
    private CommodDetailsEntity entity;
    /**
     * Scroll offsets the tabs jump to: index 0 is the top of the all-comments row, index 1 the top
     * of the details layout; both stay 0 until details are shown.
     */
    private int[]tabPosition=new int[2];
    /**
     * Tab index the indicator was last moved to; starts at 0, matching the first tab.
     */
    private int lastPos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details, 2);

        bt_buy = findViewById(R.id.bt_buy);
        bt_select_specifications = findViewById(R.id.bt_select_specifications);
        bt_contact_service = findViewById(R.id.bt_contact_service);
        bt_add_shopping_cat = findViewById(R.id.bt_add_shopping_cat);
        bt_collect = findViewById(R.id.bt_collect);
        bt_go_shoping_cat = findViewById(R.id.bt_go_shoping_cat);

        tv_price = findViewById(R.id.tv_price);
        tv_title = findViewById(R.id.tv_title);
        tv_sales_count = findViewById(R.id.tv_sales_count);
        tv_indicator = findViewById(R.id.tv_indicator);
        cover_viewpage = findViewById(R.id.cover_viewpage);
        commodity_details_list = findViewById(R.id.commodity_details_list);
        tv_specification = findViewById(R.id.tv_specification);
        bt_share = findViewById(R.id.bt_share);
        img_collect = findViewById(R.id.img_collect);
        tablayout=findViewById(R.id.tablayout);
        app_bar=findViewById(R.id.app_bar);
        nestedScrollView=findViewById(R.id.nestedScrollView);
        title_layout=findViewById(R.id.title_layout);
        comment_layout=findViewById(R.id.comment_layout);
        bt_back = findViewById(R.id.bt_back);
        deteils_layout = findViewById(R.id.deteils_layout);
        commodity_layout=findViewById(R.id.commodity_layout);

        tv_comment_num=findViewById(R.id.tv_comment_num);
        tv_comment_name=findViewById(R.id.tv_comment_name);
        tv_comment_date=findViewById(R.id.tv_comment_date);
        tv_comment_context=findViewById(R.id.tv_comment_context);
        comment_icon=findViewById(R.id.comment_icon);
        comment_layout=findViewById(R.id.comment_layout);
        bt_all_comment=findViewById(R.id.bt_all_comment);

        tv_old_price = findViewById(R.id.tv_old_price);
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        toolbar=findViewById(R.id.toolbar);

        CollapsingToolbarLayout.LayoutParams layoutParams=(CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // The height is 50dp converted to pixels plus the status bar height, so the toolbar
        // content sits below the translucent status bar set when the bar is expanded.
        layoutParams.height=Utils.dip2px(50)+Utils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        commodityId = getIntent().getLongExtra("commodityId", 0);
        cover_viewpage.setAdapter(mPageAdapter);

        mDetailsImageAdapter = new CommodityDetailsImageAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commodity_details_list.setLayoutManager(manager);
        commodity_details_list.setAdapter(mDetailsImageAdapter);


        bt_buy.setOnClickListener(this);
        bt_all_comment.setOnClickListener(this);
        bt_select_specifications.setOnClickListener(this);
        bt_contact_service.setOnClickListener(this);
        bt_add_shopping_cat.setOnClickListener(this);
        bt_collect.setOnClickListener(this);
        bt_go_shoping_cat.setOnClickListener(this);
        bt_share.setOnClickListener(this);

        cover_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The indicator is 1-based: selecting page index 2 of 5 shows "3/5".
                tv_indicator.setText((i + 1) + "/" + mPageAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        initView();



        //商品详情
        HashMap<String, String> params = new HashMap<>();
        // The reply arrives in onNext with method "productDetail" and is rendered by
        // showCommodityDetails.
        params.put("authentication", SPUtils.getAuthentication());
        params.put("id", String.valueOf(commodityId));
        mApi.productDetail(params);
    }

    private void initView(){
        // Tab texts double as keys, because onTabSelected switches on these exact strings; their
        // order 0, 1, 2 is also the index order setScrollPos uses.
        tablayout.addTab(tablayout.newTab().setText("商品"));
        tablayout.addTab(tablayout.newTab().setText("评价"));
        tablayout.addTab(tablayout.newTab().setText("详情"));

        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // scal runs from 1 when fully expanded down to 0 when fully collapsed; with a
                // scroll range of 600 and offset -150 it is 1 - 150/600 = 0.75.
                float scal = 1 - (Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange());

                // Fraction 1 yields the end colour, so the title background is transparent when
                // expanded and white when collapsed; at 0.75 it is three quarters of the way
                // toward transparent.
                Object evaluate = new ArgbEvaluator().evaluate(scal, 0xffffffff, 0x00000000);
                Log.e("Rx","变化----------------->"+(int) evaluate);
                title_layout.setBackgroundColor((int) evaluate);
                // The product header fades out as the bar collapses while the tabs fade in by the
                // same amount (0.75 and 0.25 in the example above).
                commodity_layout.setAlpha(scal);
                tablayout.setAlpha(1-scal);
                // The two thresholds leave a band between 0.05 and 0.9 where icons and status bar
                // stay as they were, so they do not flicker at every small offset change.
                if (scal>0.9f){
                    // Only this branch marks the first tab, because the scroll listener only ever
                    // selects tabs 1 and 2.
                    setScrollPos(0);
                    bt_share.setVisibility(View.VISIBLE);
                    bt_share.setImageResource(R.mipmap.nav_icon_share2);
                    bt_back.setImageResource(R.mipmap.nav_icon_back2);
                    StatusBarUtil.setTranslucentForImageView(CommodityDetailsActivity.this,0,null);
                }else if (scal<0.05f){
                    bt_back.setImageResource(R.mipmap.nav_icon_back);
                    bt_share.setVisibility(View.GONE);
                    StatusBarUtil.setColor(CommodityDetailsActivity.this,getResources().getColor(R.color.white),0);
                    StatusBarUtil.setLightMode(CommodityDetailsActivity.this);
                }
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching is by tab text, so these strings must equal the ones added above or the
                // tab does nothing.
                switch (tab.getText().toString()){
                    case "商品":
                        app_bar.setExpanded(true);
                        break;
                    case "评价":
                        app_bar.setExpanded(false);
                        // The bar is collapsed and the scroll view moved to the stored top of the
                        // comment row; a tabPosition entry still 0 scrolls to the top.
                        nestedScrollView.smoothScrollTo(0,tabPosition[0]);
                        break;
                    case "详情":
                        app_bar.setExpanded(false);
                        nestedScrollView.smoothScrollTo(0,tabPosition[1]);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int ox, int oy) {
                // Scans from the deepest section upward and selects the first whose top, less a
                // 10px margin, is above y. With tabPosition {800, 2000}, y 1995 gives tab 2, y 900
                // gives tab 1, and y 700 matches nothing and leaves the indicator as it was.
                for (int i=(tabPosition.length-1);i>=0;i--){
                    if (y>(tabPosition[i]-10)){
                        setScrollPos(i+1);
                        break;
                    }
                }
            }
        });

    }

    private void setScrollPos(int pos){
        // Moves the indicator only when the index really changes, so repeated scroll events do not
        // animate it again.
        if (lastPos!=pos){
            // setScrollPosition only moves the indicator and does not select the tab, so
            // onTabSelected does not fire and start another scroll.
            tablayout.setScrollPosition(pos,0,true);
        }
        lastPos=pos;
    }

    @Override
    public void onClick(View view) {
        // Only the buy branch fills this intent; the other branches ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_buy:
                // Any type other than 1 is treated as a prescription drug, which can only be
                // bought through the cart, so a dialog explains this and nothing else happens.
                if (commodityType !=1) {
                    new OnlyContextDialog(this, "处方药不能直接购买,需先加入购物车,在购物车中开处方后才能购买");
                    return;
                }

                // Stops here when Utils.goLogin returns false.
                if (!Utils.goLogin(this)) {
                    return;
                }
                selectType = 2;
                // A specification already chosen in the dialog is reused and the order screen
                // opens at once, with the detail JSON and the chosen specification serialized by
                // fastjson.
                if (selectArr !=null)
                {

                    String goodsInfo=JSON.toJSONString(selectArr);
                    intent.putExtra("commodityInfo", commodityInfo);
                    intent.putExtra("specificationInfo",goodsInfo);
                    intent.setClass(this,SingleOrderClearingActivity.class);
                    startActivity(intent);
                }else {
                    // Otherwise the specifications are fetched; because selectType is 2,
                    // confirming in the dialog opens the order screen.
                    get_specification();
                }
                break;
            case R.id.bt_add_shopping_cat:
                if (!Utils.goLogin(this)) {
                    return;
                }
                selectType = 1;
                // The cart entry is only posted after a specification and amount are chosen in the
                // dialog that this request opens.
                get_specification();
                break;
            case R.id.bt_contact_service:
                // Does nothing until the details have loaded, since the phone number comes from
                // the parsed entity.
                if (entity != null) {
                    callPhone(entity.getObject().getMerchantPhone());
                }
                break;
            case R.id.bt_collect:
                if (!Utils.goLogin(this)) {
                    return;
                }
                // Which request is sent depends on the last known collect state; the state changes
                // only when that request succeeds.
                if (isCollect) {
                    shopCancelCollet(commodityId+ "");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("authentication", SPUtils.getAuthentication());
                    params.put("id", String.valueOf(commodityId));
                    mApi.addCollect(params);
                }
                break;
            case R.id.bt_go_shoping_cat:
                if (!Utils.goLogin(this)) {
                    return;
                }
                // Writes 2 to the shared Constant.select_tab field and closes this screen instead
                // of opening a new one.
                Constant.select_tab = 2;
                finish();
                break;
            case R.id.bt_select_specifications:
                // Using 1 here means confirming a choice in the dialog also adds it to the cart.
                selectType = 1;
                get_specification();
                break;

                case R.id.bt_all_comment:
                // Opens the full comment list for the same commodityId.
                startActivity(new Intent(this,ShoppCommentStarListActivity.class).putExtra("commodityId",commodityId));
                    break;

            case R.id.bt_share:
                HashMap<String, String> shareParams = new HashMap<>();
                shareParams.put("id", String.valueOf(commodityId));
                shareParams.put("authentication", SPUtils.getAuthentication());
                // The share content comes back in onNext as a ShareEntity and is handed to
                // ShareUtils.
                mApi.shopShare(shareParams);
                break;
        }
    }

    /**
     * 获取规格
     */
    private void get_specification() {
        // The reply is handled in onNext under "get_specification", which opens the selection
        // dialog.
        HashMap<String, String> params = new HashMap<>();
        params.put("authentication", SPUtils.getAuthentication());
        params.put("id", String.valueOf(commodityId));
        mApi.get_specification(params);
    }


    /**
     * 取消收藏
     *
     * @param id
     */
    private void shopCancelCollet(String id) {
        // On success onNext clears isCollect and switches the icon back to the empty star.
        HashMap<String, String> params = new HashMap<>();
        params.put("authentication", SPUtils.getAuthentication());
        params.put("id", id);
        mApi.shopCancelCollet(params);
    }

    /**
     * Mirrors the server collect state: read from isCollect in the detail reply and flipped only
     * after addCollect or shopCancelCollet succeeds, so a failed request leaves the icon
     * unchanged.
     */
    private boolean isCollect = false;

    private void showCommodityDetails(String json) {
        // The raw JSON is kept for the order screen before parsing, so the order screen gets the
        // same text the server sent.
        this.commodityInfo = json;
        entity = zuo.biao.library.util.JSON.parseObject(json, CommodDetailsEntity.class);
        CommodDetailsEntity.ObjectBean object = entity.getObject();
        tv_price.setText("¥"+object.getPriceSection());
        tv_old_price.setText("¥"+object.getLinePriceSection());
        commodityType = object.getType();
        if (object.getType() == 1) {//普通商品
            tv_title.setText(object.getName());
            bt_buy.setTextColor(getResources().getColor(R.color.white));
        } else {
            // The name is prefixed with two spaces; the first is replaced by the prescription
            // image so the image sits before the title with a gap after it.
            SpannableString ss = new SpannableString("  "+object.getName()); // 前面必须加一空格 空格之后才能找到处方药标识
            Drawable d = getResources().getDrawable(R.drawable.ic_prescription);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
            d.setBounds(0, 0, Utils.sp2px(this,28),Utils.sp2px(this,18));//设置图片大小
            // The span covers only index 0, and INCLUSIVE_EXCLUSIVE attaches it to that first
            // space character.
            ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_title.setText(ss);
        }
        tv_sales_count.setText("月销" + object.getSaleCount());
        // One ImageView per ad picture is built and loaded by Glide; an empty list leaves the
        // pager and indicator untouched.
        if (object.getProductAdPics().size() > 0) {
            List<ImageView> list = new ArrayList<>();
            for (int i = 0; i < object.getProductAdPics().size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this)
                        .load(object.getProductAdPics().get(i).getUrl())
                        .apply(Utils.getGlideOptions())
                        .into(imageView);
                list.add(imageView);
            }
            mPageAdapter.setList(list);
            // The pager starts on page 0, so the indicator is set to "1/n" here; onPageSelected
            // only fires on later page changes.
            tv_indicator.setText("1/" + mPageAdapter.getCount());
        }

        // coverImg is filled only inside this check, so a product without detail pictures gives
        // the dialog an empty cover.
        if(object.getProductDetailPics().size()>0){
            if (object.getProductAdPics().size() > 0) {
                coverImg =object.getProductAdPics().get(0).getUrl();
            }
            mDetailsImageAdapter.setData(object.getProductDetailPics());
        }
        CommodDetailsEntity.ObjectBean.ProductCommentBean productComment = object.getProductComment();
        tv_comment_num.setText("用户评论("+object.getCommentCount()+")");
        // Without a featured comment the whole comment block is hidden, but the comment count
        // above is still shown.
        if (productComment !=null){
            Glide.with(this).load(productComment.getAvatar())
                    .apply(Utils.getGlideOptions())
                    .into(comment_icon);
            tv_comment_name.setText(productComment.getNickName());
            tv_comment_context.setText(productComment.getContent());
            tv_comment_date.setText(productComment.getCreateTime());
        }else {
            comment_layout.setVisibility(View.GONE);
        }


        // Only the value 1 counts as collected; any other value shows the empty icon.
        if (object.getIsCollect() == 1) {
            isCollect = true;
            img_collect.setBackgroundResource(R.mipmap.d_tabbar_icon_clloct_on);
        } else {
            isCollect = false;
            img_collect.setBackgroundResource(R.mipmap.d_tabbar_icon_clloct);
        }


        // The tab scroll targets are read from the views' current top positions at the moment the
        // data is rendered.
        tabPosition[0]=bt_all_comment.getTop();
        tabPosition[1]=deteils_layout.getTop();

    }

    @Override
    public void onNext(String json, String method) {
        try {
            JSONObject object = new JSONObject(json);
            // Only code 1 counts as success; any other code shows the server's "message" text as a
            // toast.
            if (object.getInt("code") == 1) {
                if (method.equals("productDetail")) {
                    showCommodityDetails(json);
                }
                // Only a toast is shown; the screen itself does not change after adding to the
                // cart.
                if (method.equals("addShopCar")) {
                    Toast.makeText(this, "加入购物车成功", Toast.LENGTH_SHORT).show();
                }
                if (method.equals("shopShare")) {
                    ShareEntity response = JSON.parseObject(json, ShareEntity.class);
                    new ShareUtils().share(this, response);
                }
                if (method.equals("addCollect")) {
                    isCollect = true;
                    img_collect.setBackgroundResource(R.mipmap.d_tabbar_icon_clloct_on);
                    Toast.makeText(this, "加入收藏成功", Toast.LENGTH_SHORT).show();
                }
                if (method.equals("shopCancelCollet")) {
                    isCollect = false;
                    img_collect.setBackgroundResource(R.mipmap.d_tabbar_icon_clloct);
                    Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
                if (method.equals("get_specification")) {
                    CommoditySpecificationEntity specificationEntity = JSON.parseObject(json, CommoditySpecificationEntity.class);
                    // The dialog gets the specification list, the cover URL and a callback that
                    // runs when the user confirms a choice.
                    new SelectSpecificationsDialog(this, specificationEntity.getObject(), coverImg, new CallBack() {
                        @Override
                        public void call(int id, int buyNum, int... args) {
                            // id is used as an index into the specification list the dialog was
                            // given, and buyNum is stored on the chosen entry.
                            selectArr = specificationEntity.getObject().getSpecificationList().get(id);
                            selectArr.setBuyNum(buyNum);
                            // Semicolons are stripped from the specification name before it is
                            // shown.
                            String specification = selectArr.getSpecificationName().replace(";", "");
                            tv_specification.setText(specification);
                            tv_price.setText(selectArr.getSalesPrice() + "");
                            tv_old_price.setText(selectArr.getLinePrice() + "");
                            // selectType is reset to -1 before acting, so a later choice in the
                            // same flow does not add to the cart a second time.
                            if (selectType == 1) {//加入购物车
                                selectType = -1;
                                HashMap<String, String> params = new HashMap<>();
                                params.put("authentication", SPUtils.getAuthentication());
                                params.put("amount", String.valueOf(selectArr.getBuyNum()));
                                params.put("productId", String.valueOf(commodityId));
                                params.put("productDetailId", String.valueOf(selectArr.getId()));
                                mApi.addShopCar(params);
                            }
                            // The buy path mirrors the direct branch in onClick, handing over the
                            // detail JSON and the chosen specification as JSON.
                            if (selectType == 2) {//购买
                                selectType = -1;
                                String goodsInfo = JSON.toJSONString(selectArr);
                                Intent intent = new Intent();
                                intent.putExtra("commodityInfo", commodityInfo);
                                intent.putExtra("specificationInfo", goodsInfo);
                                intent.setClass(CommodityDetailsActivity.this, SingleOrderClearingActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON, or has no "code" field, is only logged; the user
            // sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * 打电话
     *
     * @param phoneNum
     */
    public void callPhone(String phoneNum) {
        // The user confirms in a yes/no dialog before anything happens; a "no" answer does
        // nothing.
        new YesOrNoDialong(this, "提示", "是否拨打客服电话", new YesOrNo() {
            @Override
            public void yes_no(boolean yes_no, String... args) {
                if (yes_no) {
                    // 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to start the call.
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                }
            }
        });

    }

}

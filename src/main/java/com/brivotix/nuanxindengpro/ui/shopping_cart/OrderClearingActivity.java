/*
 * Runs the checkout screen for cart items passed as a JSON array in the "commodityInfo" extra: it
 * lists them, shows the goods total, coupon discount, delivery fare and amount to pay, and submits
 * the order. Prices are re-checked by one productSpecs request per item; each reply updates the
 * matching item in list, and once all replies are counted updataPrice() compares the new total
 * with oldLastPrice. A submit tap sets isPayState, so that same check ends in placeTheOrder(),
 * either straight away or after the user confirms a changed price. The addOrder reply opens
 * ShoppCarPayActivity with the order id and amount, then closes this screen.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.fragment.entity.ShopCartCommEntity;
import com.brivotix.nuanxindengpro.ui.mine.discount.DiscountListEntity;
import com.brivotix.nuanxindengpro.ui.mine.entity.AddressListEntity;
import com.brivotix.nuanxindengpro.ui.mine.setting.NewRedactReceiverAddressActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.ReceiveAddressActivity;
import com.brivotix.nuanxindengpro.ui.pay.ShoppCarPayActivity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.adapter.OrderCleanAdapter;
import com.brivotix.nuanxindengpro.ui.shopping_cart.entity.ShopCarAddOrderParam;
import com.brivotix.nuanxindengpro.ui.shopping_cart.entity.SpecificationEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.brivotix.nuanxindengpro.view.dialog.SelectDiscountCouponDialog;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderClearingActivity extends BBaseActivity implements View.OnClickListener {
    private RecyclerView commodity_list;
    private OrderCleanAdapter mShoppingCatAdapter;
    private RelativeLayout has_address,bt_discounts;
    private FrameLayout not_address;
    private TextView tv_total, tv_address, tv_name, tv_phone, tv_total_price, tv_discounts_price, tv_bargain_price, tv_discounts, tv_express_price,tv_submit;
    private EditText ed_remark;
    /**
     * Parsed once in onCreate and shared by the totals, the price check and the order;
     * productSpecs replies overwrite prices in place.
     */
    List<ShopCartCommEntity.ObjectBean> list;
    private String commodityInfo;


    /**
     * Used for both address screens; onActivityResult reacts only to the two result codes below.
     */
    static final int REQUESTCODE = 101;
    public static final int new_Address_resultCode = 102;
    public static final int select_Address_resultCode = 104;




    /**
     * 0 means no address has been chosen yet, and the addressList reply then picks one.
     * placeTheOrder sends the value as it stands, 0 included.
     */
    private int addressId = 0;

    private List<DiscountListEntity.ObjectBean> disList = new ArrayList<>();



    private double discountPrice = 0;
    private double expressPrice = 0;
    /**
     * Amount to pay as last shown by statistics(); updataPrice() reads it before recomputing to
     * detect a price change.
     */
    private double oldLastPrice = 0;

    /**
     * Set by a submit tap and cleared in updataPrice(), so only the price check started by submit
     * goes on to place an order.
     */
    private boolean isPayState = false;

    /**
     * Number of price replies received since the last getLatestPrice() call.
     */
    private int priceReplyCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_clearing);
        commodity_list = findViewById(R.id.commodity_list);
        has_address = findViewById(R.id.has_address);
        bt_discounts = findViewById(R.id.bt_discounts);
        tv_submit = findViewById(R.id.tv_submit);
        not_address = findViewById(R.id.not_address);
        tv_total = findViewById(R.id.tv_total);
        tv_address = findViewById(R.id.tv_address);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_discounts_price = findViewById(R.id.tv_discounts_price);
        tv_bargain_price = findViewById(R.id.tv_bargain_price);
        ed_remark = findViewById(R.id.ed_remark);
        tv_discounts = findViewById(R.id.tv_discounts);
        tv_express_price = findViewById(R.id.tv_express_price);

        commodityInfo = getIntent().getStringExtra("commodityInfo");
        mShoppingCatAdapter = new OrderCleanAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commodity_list.setLayoutManager(linearLayoutManager);
        commodity_list.setAdapter(mShoppingCatAdapter);
        list = JSON.parseArray(commodityInfo, ShopCartCommEntity.ObjectBean.class);
        mShoppingCatAdapter.setData(list);

        not_address.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        has_address.setOnClickListener(this);
        bt_discounts.setOnClickListener(this);

        // The fare and price requests are answered later in onNext; statistics() runs again when
        // the fare reply arrives.
        mApi.getFare();
        statistics();
        getLatestPrice();
    }




    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Sums price × amount over selected items only, with no fare or discount and without touching
     * the views. For example, 10.5 × 2 plus 3 × 1 gives 24.0. The result is handed to the coupon
     * dialog.
     */
    private double getCurrentprice(){
        double allPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                double price = list.get(i).getPrice();
                double num = list.get(i).getAmount();
                allPrice += price * num;
            }
        }
        return allPrice;
    }

    /**
     * Refreshes every price view. lastPrice = goods − discount + fare, floored at 0: goods 24,
     * coupon 30 and fare 5 give −1, shown as ¥0.00. The result is stored in oldLastPrice for the
     * next comparison.
     */
    private double statistics() {
        double allPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                double price = list.get(i).getPrice();
                double num = list.get(i).getAmount();
                allPrice += price * num;
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tv_discounts_price.setText("¥" + decimalFormat.format(discountPrice));
        tv_total_price.setText("¥" + decimalFormat.format(allPrice));
        tv_discounts_price.setText("¥" + decimalFormat.format(discountPrice));
        tv_express_price.setText("¥" + decimalFormat.format(expressPrice));
        // With no coupon, the label shows its default text instead of a minus amount.
        if (discountPrice == 0){
            tv_discounts.setText("优惠券");
        }else {
            tv_discounts.setText("- ¥" + decimalFormat.format(discountPrice));
        }

        double lastPrice = allPrice - discountPrice + expressPrice;
        if (lastPrice < 0){
            lastPrice = 0;
        }
        oldLastPrice = lastPrice;
        tv_bargain_price.setText("¥" + decimalFormat.format(lastPrice));
        tv_total.setText("¥" + decimalFormat.format(lastPrice));
        return lastPrice;
    }


    /**
     * Same sum and floor as statistics(), but only returns the amount, with no view or
     * oldLastPrice update.
     */
    private double againStatistics(){
        double allPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                double price = list.get(i).getPrice();
                double num = list.get(i).getAmount();
                allPrice += price * num;
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double lastPrice = allPrice - discountPrice + expressPrice;
        if (lastPrice < 0){
            lastPrice = 0;
        }
        return lastPrice;
    }

    /**
     * 根据查出来的最新价格更新订单显示价格
     */
    private void updataPrice() {
        mShoppingCatAdapter.notifyDataSetChanged();
        // Must be read before statistics() overwrites oldLastPrice, or the two values would always
        // match.
        double old = oldLastPrice;
        double newMoney = statistics();
        // Exact double comparison, so any difference counts as a change. The dialogs show the raw
        // double, not the two-decimal form.
        if (newMoney != old) {
            if (isPayState){
                // Cleared before any dialog opens so that later price rounds do not order.
                // Declining the confirm dialog leaves the order unplaced until submit is tapped
                // again.
                isPayState = false;
                new YesOrNoDialong(this, "确认下单吗?", "订单价格变更为" + newMoney, new YesOrNo() {
                    @Override
                    public void yes_no(boolean b, String... strings) {
                        if (b){
                            placeTheOrder();
                        }
                    }
                });
            }else {
                new OnlyContextDialog(this, "价格发生变动,订单价格变更为" + newMoney);
            }
        } else {
            if (isPayState) {
                isPayState = false;
                placeTheOrder();
            }
        }
    }


    /**
     * Sends one request per item, with the item's index. updataPrice() runs once a reply has
     * arrived for every item. With an empty list nothing is sent, so submit never
     * places an order.
     */
    private void getLatestPrice() {
        // Reset before sending so this round's replies are counted from zero.
        priceReplyCount = 0;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String productDetailId = list.get(i).getProductDetailId().toString();
                HashMap<String, String> map = new HashMap<>();
                map.put("productDetailId", productDetailId);
                mApi.productSpecs(map,i);
            }
        }
    }

    /**
     * 获取收货地址列表数据
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(1));
        map.put("pageSize", String.valueOf(20));
        // Runs on each onResume, so returning from an address screen reloads the list; the reply
        // is handled under the "addressList" tag.
        mApi.addressList(SPUtils.getAuthentication());
    }

    /**
     * 下单
     */
    private void placeTheOrder() {
        // One entry per item in list, holding quantity, product detail id, product id and cart id,
        // sent as a JSON string in "productDetailList".
        List<ShopCarAddOrderParam> mlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ShopCarAddOrderParam shopCarAddOrderParam = new ShopCarAddOrderParam();
            shopCarAddOrderParam.setBuyNum(list.get(i).getAmount());
            shopCarAddOrderParam.setProductDetailId(list.get(i).getProductDetailId());
            shopCarAddOrderParam.setProductId(list.get(i).getProductId());
            shopCarAddOrderParam.setShopCarId(list.get(i).getId());
            mlist.add(shopCarAddOrderParam);
        }
        String productDetailList = JSON.toJSONString(mlist);
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("buyerRemark", ed_remark.getText().toString());
        map.put("addressId", String.valueOf(addressId));
        map.put("productDetailList", productDetailList);
        // The loop does not stop at a match, so if several coupons are selected the last one's id
        // is sent. With none selected, the key is left out.
        String discountId = "";
        if (disList.size() > 0) {
            for (int i = 0; i < disList.size(); i++) {
                if (disList.get(i).isSelect()) {
                    discountId = "" + disList.get(i).getId();
                }
            }
        }
        if (!discountId.equals("")) {
            map.put("discountId", discountId);
        }
        mApi.addOrder(map);

    }


    /**
     * Asks for the first 20 coupons; the "discountList" reply opens the selection dialog.
     */
    private void getDiscounts(){
        HashMap<String,String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("pageNumber","1");
        map.put("pageSize","20");
        mApi.discountList(map);
    }




    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.not_address:
                intent.putExtra("type", 3);
                intent.setClass(this, NewRedactReceiverAddressActivity.class);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.has_address:
                intent.setClass(this, ReceiveAddressActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.tv_submit:
                // The prices are checked again first; the order is placed from updataPrice() once
                // every item's reply is in.
                isPayState = true;
                getLatestPrice();
                break;
            case R.id.bt_discounts:
                getDiscounts();
                break;
        }
    }

    /**
     * 获取地址信息将其更新到页面
     */
    private void showAddress(AddressListEntity.ObjectBean mObjectBean) {
        // Kept as the id sent with the order; the views show area plus address, name and phone.
        addressId = mObjectBean.getId();
        tv_address.setText(mObjectBean.getArea() + mObjectBean.getAddress());
        tv_name.setText(mObjectBean.getUserName());
        tv_phone.setText(mObjectBean.getPhone());
    }

    @Override
    public void onNext(String response, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Each tag is tested separately against the same parsed reply. A code other than 1
            // only shows the server message.
            if (jsonObject.getInt("code") == 1) {
                if (tag.equals("addressList")) {
                    AddressListEntity mAddressListEntity = JSON.parseObject(response, AddressListEntity.class);
                    if (mAddressListEntity.getObject().size() > 0) {
                        has_address.setVisibility(View.VISIBLE);
                        not_address.setVisibility(View.GONE);
                        // With no address chosen, the first entry with isDefault == 1 is shown,
                        // otherwise the first in the list. Once an id is set, the matching entry
                        // is shown; if none matches, the views keep their previous text.
                        if (addressId == 0) {
                            boolean isSelect = false;
                            for (int i = 0; i < mAddressListEntity.getObject().size(); i++) {
                                if (mAddressListEntity.getObject().get(i).getIsDefault() == 1) {
                                    showAddress(mAddressListEntity.getObject().get(i));
                                    isSelect = true;
                                    break;
                                }
                            }
                            if (isSelect == false) {
                                showAddress(mAddressListEntity.getObject().get(0));
                            }
                        } else {
                            for (int i = 0; i < mAddressListEntity.getObject().size(); i++) {
                                if (addressId == mAddressListEntity.getObject().get(i).getId()) {
                                    showAddress(mAddressListEntity.getObject().get(i));
                                }
                            }
                        }


                    } else {
                        has_address.setVisibility(View.GONE);
                        not_address.setVisibility(View.VISIBLE);
                    }
                }

                if (tag.equals("addOrder")){
                    Intent intent = new Intent();
                    // The new order's "id" and "payMoney" are read from "object" and passed to the
                    // pay screen; finish() closes this checkout so back does not return to it.
                    intent.putExtra("orderId",jsonObject.getJSONObject("object").getString("id"));
                    intent.putExtra("payMoney",jsonObject.getJSONObject("object").getString("payMoney"));
                    intent.setClass(this, ShoppCarPayActivity.class);
                    startActivity(intent);
                    finish();
                }

                // Matched by productDetailId, so every item with that detail id takes the new
                // sales price and specification name.
                if (tag.contains("productSpecs")) {
                    SpecificationEntity specificationEntity = JSON.parseObject(response, SpecificationEntity.class);
                    // Only replies with code 1 are counted; if any item's reply fails, the round
                    // never reaches updataPrice().
                    if (specificationEntity.getCode() == 1) {
                        for (ShopCartCommEntity.ObjectBean mRBean : list) {
                            if (mRBean.getProductDetailId().equals(specificationEntity.getObject().getId())) {
                                if (mRBean.getPrice() != specificationEntity.getObject().getSalesPrice()) {
                                    mRBean.setPrice(specificationEntity.getObject().getSalesPrice());
                                    mRBean.setProductDetailId(specificationEntity.getObject().getId());
                                    mRBean.setSpecification(specificationEntity.getObject().getSpecificationName());
                                }
                            }
                        }
                        // The comparison runs once replies for all items have arrived.
                        if (++priceReplyCount == list.size()) {
                            updataPrice();
                        }
                    }
                }

                if (tag.equals("getFare")){
                    // Text that does not parse as a number leaves the fare at 0; the totals are
                    // then redrawn.
                    String fare = jsonObject.getString("object");
                    try{
                        expressPrice = Double.parseDouble(fare);
                    }catch (Exception e){
                        expressPrice = 0;
                    }
                    statistics();
                }

                if (tag.equals("discountList")){
                    DiscountListEntity discountListEntity = JSON.parseObject(response,DiscountListEntity.class);
                    disList.clear();
                    disList.addAll(discountListEntity.getObject());
                    // The dialog gets the goods total, not the amount to pay, and marks its choice
                    // through isSelect on the shared disList items.
                    new SelectDiscountCouponDialog(this, getCurrentprice(), disList, new YesOrNo() {
                        @Override
                        public void yes_no(boolean b, String... strings) {
                            if (b){
                                if (disList.size() > 0){
                                    // Stops at the first selected coupon and takes its discount.
                                    // Each unselected coupon before it resets discountPrice to 0,
                                    // so with none selected the result is 0. For example, with the
                                    // second of three selected, discountPrice goes to 0, then to
                                    // that coupon's price.
                                    for (int i = 0;i<disList.size();i++){
                                        if (disList.get(i).isSelect()){
                                            discountPrice = disList.get(i).getDiscountPrice();
                                            statistics();
                                            break;
                                        }else {
                                            discountPrice = 0;
                                            statistics();
                                        }
                                    }
                                }else {
                                    discountPrice = 0;
                                    statistics();
                                }
                            }
                        }
                    });
                }

            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the id is stored here. The views update when onResume reloads the address list and
        // the addressList handler finds the matching entry.
        if (requestCode == REQUESTCODE) {
            switch (resultCode) {
                case select_Address_resultCode://选择地址
                    AddressListEntity.ObjectBean mObjectBean = JSON.parseObject(data.getStringExtra("select_address"), AddressListEntity.ObjectBean.class);
                    addressId = mObjectBean.getId();
                    break;
                case new_Address_resultCode://新建了地址
                    AddressListEntity.ObjectBean mObjectBean1 = JSON.parseObject(data.getStringExtra("new_address"), AddressListEntity.ObjectBean.class);
                    addressId = mObjectBean1.getId();
                    break;
            }
        }
    }
}

/*
 * Checkout page for buying a single product specification. The product and the chosen
 * specification arrive as JSON strings in the intent. The fare, address list, latest specification
 * price and coupon list are fetched through mApi, and each reply comes back through onNext, keyed
 * by its tag. initData works out the payable amount as unit price times quantity, minus the
 * coupon, plus the fare, floored at 0; it shows that amount and stores it in oldLastPrice.
 * Pressing submit sets isPayState and asks for the latest price again, and updataPrice then
 * compares the new total with oldLastPrice. It either places the order at once or asks for
 * confirmation first, and a successful order opens the pay screen with the returned order id and
 * amount.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodDetailsEntity;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommoditySpecificationEntity;
import com.brivotix.nuanxindengpro.ui.mine.discount.DiscountListEntity;
import com.brivotix.nuanxindengpro.ui.mine.entity.AddressListEntity;
import com.brivotix.nuanxindengpro.ui.mine.setting.NewRedactReceiverAddressActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.ReceiveAddressActivity;
import com.brivotix.nuanxindengpro.ui.pay.ShoppCarPayActivity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.entity.SpecificationEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.brivotix.nuanxindengpro.view.dialog.SelectDiscountCouponDialog;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单商品结算页
 */

public class SingleOrderClearingActivity extends BBaseActivity implements View.OnClickListener {


    private RelativeLayout has_address, bt_discounts;
    private FrameLayout not_address;
    private TextView tv_total, tv_address, tv_name, tv_phone, tv_total_price, tv_discounts_price,
            tv_bargain_price, tv_submit, tv_discounts;
    TextView tv_express_price, tv_commodity_name, tv_specification, tv_drug_description, tv_number, tv_price;
    private EditText ed_remark;
    /**
     * 0 means no address has been resolved yet, and the next address reply then picks one;
     * onActivityResult sets it so the next reply shows the address just created or picked.
     */
    private int addressId = 0;
    private String commodityInfo;
    private String specificationInfo;
    private CommodDetailsEntity mCommodDetailsEntity;//商品详情对象
    /**
     * The specification being bought, including buyNum; its sales price, id and name are
     * overwritten when the server reports a different price.
     */
    private CommoditySpecificationEntity.ObjectBean.SpecificationListBean selectArr;
    /**
     * Coupons from the latest discountList reply; the coupon dialog flags entries as selected, and
     * placeTheOrder reads those flags.
     */
    private List<DiscountListEntity.ObjectBean> disList = new ArrayList<>();

    ImageView icon;

    /**
     * Request code used for both address screens; the two result codes below tell a newly created
     * address from a picked one.
     */
    static final int REQUESTCODE = 101;
    public static final int new_Address_resultCode = 102;
    public static final int select_Address_resultCode = 104;


    /**
     * Coupon reduction currently applied; 0 means no coupon and makes the coupon label show its
     * default text.
     */
    private double discountPrice = 0;
    /**
     * Shipping fee from getFare; it stays 0 until that reply arrives, or if the fare does not
     * parse as a number.
     */
    private double expressPrice = 0;
    private double oldLastPrice = 0;//上次计算的订单总价(商品价格 + 运费 - 优惠券减免)
    private boolean isPayState = false;//是否点击了结算按钮,用于价格的即使更新和确认对话框的显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_order_clearing);
        has_address = (RelativeLayout) findViewById(R.id.has_address);
        tv_discounts = (TextView) findViewById(R.id.tv_discounts);
        bt_discounts = (RelativeLayout) findViewById(R.id.bt_discounts);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        not_address = (FrameLayout) findViewById(R.id.not_address);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_discounts_price = (TextView) findViewById(R.id.tv_discounts_price);
        tv_bargain_price = (TextView) findViewById(R.id.tv_bargain_price);//实付现价
        ed_remark = (EditText) findViewById(R.id.ed_remark);
        tv_express_price = (TextView) findViewById(R.id.tv_express_price);
        icon = (ImageView) findViewById(R.id.icon);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_commodity_name = (TextView) findViewById(R.id.tv_commodity_name);
        tv_specification = (TextView) findViewById(R.id.tv_specification);
        tv_drug_description = (TextView) findViewById(R.id.tv_drug_description);
        tv_number = (TextView) findViewById(R.id.tv_number);

        commodityInfo = getIntent().getStringExtra("commodityInfo");
        specificationInfo = getIntent().getStringExtra("specificationInfo");
        // Both extras must be present and valid JSON, because initData reads these objects right
        // away.
        mCommodDetailsEntity = JSON.parseObject(commodityInfo, CommodDetailsEntity.class);
        selectArr = JSON.parseObject(specificationInfo, CommoditySpecificationEntity.ObjectBean.SpecificationListBean.class);


        not_address.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        has_address.setOnClickListener(this);
        bt_discounts.setOnClickListener(this);

        // Asynchronous, so the first initData renders with a fare of 0; the getFare reply sets the
        // fee and renders again.
        mApi.getFare();

        initData();
        // First price check with isPayState false, so a changed price here only shows a notice and
        // never places an order.
        getLatestPrice();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page comes to the front, after onActivityResult, so an address id
        // stored there is shown once this reply arrives.
        getData();
    }


    //获取当前规格的最新价格
    private void getLatestPrice() {
        // The reply is handled in onNext under the productSpecs0 tag check, which updates
        // selectArr if needed and then calls updataPrice.
        String id = selectArr.getId().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("productDetailId", id);
        mApi.productSpecs(map, 0);
    }
    /*
     *1.判断最新的总价是否与刚刚进后面不时的价格一致
     *2.如果价格一致,就直接去支付,不显示确认对话框
     *3.如果不一致,就显示最新的价格,让用户再次确认是否下单
     * */

    /**
     * 如果价格变动了，就显示最新的立马显示到界面上，包括总价和运费价格
     * 只是当用户点击了支付按钮后，isPayState才为true,才会去作出判断,下单还是不是
     */
    private void updataPrice() {
        // Must be read before initData runs, because initData overwrites oldLastPrice with the new
        // total; an old 99.00 against a new 109.00 counts as a change.
        double nowPrice = oldLastPrice;
        double newPrice = initData();
        if (newPrice != nowPrice) {
            //价格变动了
            if (isPayState) {
                // Cleared before any dialog, so a later price check that did not come from submit
                // cannot place an order; if the user declines, nothing is sent.
                isPayState = false;
                new YesOrNoDialong(SingleOrderClearingActivity.this, "确认下单吗?", "订单价格变更为" + newPrice, new YesOrNo() {
                    @Override
                    public void yes_no(boolean yes, String... type) {
                        if (yes) {
                            //确认下单
                            placeTheOrder();//如果是确定,就去下单
                        }
                    }
                });
            } else {//显示价格，弹出提示
                // Not submitting: initData has already rendered the new amounts, so only a notice
                // is shown.
                new OnlyContextDialog(this, "价格发生变动,订单价格变更为" + newPrice);
            }
        } else {
            //价格没有变动
            if (isPayState) {
                isPayState = false;
                // Price unchanged and submit pressed: the order goes out directly, with no dialog.
                placeTheOrder();
            }
        }
    }

    /**
     * 设置数据到页面
     */
    private double initData() {
        // Renders the product row and all price fields, then returns the payable total; every call
        // also overwrites oldLastPrice.
        CommodDetailsEntity.ObjectBean mObjectBean = mCommodDetailsEntity.getObject();

        tv_price.setText("¥" + selectArr.getSalesPrice());
        tv_commodity_name.setText(mObjectBean.getName());
        tv_specification.setText(selectArr.getSpecificationName() + " ");
        Glide.with(this).load(mObjectBean.getThumbnailPic()).apply(Utils.getGlideOptions()).into(icon);
        tv_number.setText("x" + selectArr.getBuyNum());

        double unit_price = selectArr.getSalesPrice();
        double number = selectArr.getBuyNum();
        double allPrice = unit_price * number;
        // The "0.00" pattern always gives two decimals, so 90 shows as 90.00.
        DecimalFormat df = new DecimalFormat("0.00");
        tv_total_price.setText("¥" + df.format(allPrice));
        tv_discounts_price.setText("¥" + df.format(discountPrice));
        tv_express_price.setText("¥" + df.format(expressPrice));//快递邮寄费用
        if (discountPrice == 0) {
            tv_discounts.setText("优惠券");
        } else {
            tv_discounts.setText("- ¥" + df.format(discountPrice));
        }

        // Price 30.00 with buyNum 3 gives 90.00; a coupon of 10 and a fare of 8 give 88.00. A
        // coupon of 100 gives -2, which is floored to 0.00 below.
        double mustPayPrice = allPrice - discountPrice + expressPrice;
        if (mustPayPrice < 0) {
            mustPayPrice = 0;
        }
        oldLastPrice = mustPayPrice;
        tv_bargain_price.setText("¥" + df.format(mustPayPrice));//最后实付价格
        tv_total.setText("¥" + df.format(mustPayPrice));
        return mustPayPrice;
    }

    /**
     * 重新统计总价
     */
    private double againStatistics() {
        // Uses the same total formula as initData but only refreshes the coupon label and image;
        // it renders no totals and leaves oldLastPrice unchanged.
        CommodDetailsEntity.ObjectBean mObjectBean = mCommodDetailsEntity.getObject();

        Glide.with(this).load(mObjectBean.getThumbnailPic()).apply(Utils.getGlideOptions()).into(icon);

        double unit_price = selectArr.getSalesPrice();
        double number = selectArr.getBuyNum();
        double allPrice = unit_price * number;
        DecimalFormat df = new DecimalFormat("0.00");
        if (discountPrice == 0) {
            tv_discounts.setText("优惠券");
        } else {
            tv_discounts.setText("- ¥" + df.format(discountPrice));
        }
        double mustPayPrice = allPrice - discountPrice + expressPrice;
        if (mustPayPrice < 0) {
            mustPayPrice = 0;
        }
        return mustPayPrice;
    }

    /**
     * 获取数据 请求地址列表
     */
    private void getData() {
        HashMap<String, String> addressMap = new HashMap<>();
        addressMap.put("pageNumber", String.valueOf(1));
        addressMap.put("pageSize", String.valueOf(20));
        // Only the authentication is passed to addressList; the reply arrives in onNext tagged
        // addressList.
        mApi.addressList(SPUtils.getAuthentication());
    }

    /**
     * 结算
     */
    private void placeTheOrder() {
        // Sends the remark, addressId (0 if no address was ever resolved), product id,
        // specification id and quantity; the reply is tagged addSingleOrder.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("buyerRemark", ed_remark.getText().toString());
        map.put("addressId", String.valueOf(addressId));
        map.put("productId", mCommodDetailsEntity.getObject().getId() + "");
        map.put("productDetailId", selectArr.getId() + "");
        map.put("buyNum", selectArr.getBuyNum() + "");
        // If more than one coupon is flagged, the last one wins; with none flagged, discountId is
        // left out of the request.
        String coudouponId = "";
        if (disList.size() > 0) {
            for (int i = 0; i < disList.size(); i++) {
                if (disList.get(i).isSelect()) {
                    coudouponId = disList.get(i).getId() + "";
                }
            }
        }
        if (!coudouponId.equals("")) {
            map.put("discountId", coudouponId);
        }
        mApi.addSingleOrder(map);
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.not_address:
                //新建收货地址
                mIntent.putExtra("type", 3);
                mIntent.setClass(SingleOrderClearingActivity.this, NewRedactReceiverAddressActivity.class);
                startActivityForResult(mIntent, REQUESTCODE);
                break;
            case R.id.has_address:
                mIntent.setClass(SingleOrderClearingActivity.this, ReceiveAddressActivity.class);
                mIntent.putExtra("type", 1);
                startActivityForResult(mIntent, REQUESTCODE);
                break;
            case R.id.tv_submit:
                //获取最新价格,由updataPrice()决定是否下单
                isPayState = true;
                // The order is not placed here; updataPrice decides once the latest price arrives.
                getLatestPrice();
                break;
            case R.id.bt_discounts:
                getDiscounts();
                break;
        }
    }


    /**
     * 数据填充
     *
     * @param mObjectBean
     */
    private void showAddress(AddressListEntity.ObjectBean mObjectBean) {
        addressId = mObjectBean.getId();
        tv_address.setText(mObjectBean.getArea() + mObjectBean.getAddress());
        tv_name.setText(mObjectBean.getUserName());
        tv_phone.setText(mObjectBean.getPhone());
    }

    /**
     * Clears every coupon selection and the reduction, then re-renders before fetching the list,
     * so the dialog starts from no coupon.
     */
    private void getDiscounts() {
        if (disList.size() > 0) {
            for (int i = 0; i < disList.size(); i++) {
                disList.get(i).setSelect(false);
            }
        }
        discountPrice = 0;
        initData();

        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("pageNumber", "1");
        map.put("pageSize", "20");
        mApi.discountList(map);
    }

    @Override
    public void onNext(String result, String tag) {
        // 接口返回的数据
        try {
            JSONObject jo = new JSONObject(result);
            int code = jo.getInt("code");
            // Any code other than 1 just shows the server message for whichever request failed.
            if (code == 1) {
                if (tag.equals("addressList")) {
                    AddressListEntity mAddressListEntity = JSON.parseObject(result, AddressListEntity.class);
                    if (mAddressListEntity.getObject().size() > 0) {
                        has_address.setVisibility(View.VISIBLE);
                        not_address.setVisibility(View.GONE);

                        // With no address chosen yet, the first entry whose isDefault is 1 is
                        // shown; if there is none, the first entry is shown.
                        if (addressId == 0) {
                            if (mAddressListEntity.getObject().size() > 0) {
                                boolean is = false;
                                for (int i = 0; i < mAddressListEntity.getObject().size(); i++) {
                                    if (mAddressListEntity.getObject().get(i).getIsDefault() == 1) {
                                        showAddress(mAddressListEntity.getObject().get(i));
                                        is = true;
                                        break;
                                    }
                                }
                                if (!is) {
                                    showAddress(mAddressListEntity.getObject().get(0));
                                }
                            }
                        } else {
                            // With an address already chosen, only the entry with that id is
                            // shown; if none matches, the old text stays and addressId keeps its
                            // value.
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
                if (tag.contains("productSpecs0")) {
                    SpecificationEntity mSpecificationEntity = JSON.parseObject(result, SpecificationEntity.class);
                    if (mSpecificationEntity.getCode() == 1) {
                        // The price is copied only when the reply is for the same specification,
                        // so the initData call inside updataPrice uses the server price.
                        if (selectArr.getId().equals(mSpecificationEntity.getObject().getId())) {
                            //价格变动时更新规格的价格、ID和名称
                            if (selectArr.getSalesPrice() != mSpecificationEntity.getObject().getSalesPrice()) {
                                selectArr.setSalesPrice(mSpecificationEntity.getObject().getSalesPrice());
                                selectArr.setId(mSpecificationEntity.getObject().getId());
                                selectArr.setSpecificationName(mSpecificationEntity.getObject().getSpecificationName());
                            }
                        }
                        // Runs on every successful price reply, even when the ids differ; it
                        // compares against oldLastPrice as described above.
                        updataPrice();
                    }
                }
                if (tag.equals("addSingleOrder")) {
                    Intent mIntent = new Intent();
                    // Order id and payment amount come from the reply's object; finishing the page
                    // means Back does not return to an order already placed.
                    mIntent.putExtra("orderId", jo.getJSONObject("object").getString("id"));
                    mIntent.putExtra("payMoney", jo.getJSONObject("object").getString("payMoney"));
                    mIntent.setClass(SingleOrderClearingActivity.this, ShoppCarPayActivity.class);
                    startActivity(mIntent);
                    finish();
                }
                if (tag.equals("getFare")) {
                    String fare = jo.getString("object");
                    try {
                        // A fare that does not parse falls back to 0, and initData then renders
                        // the amounts again.
                        expressPrice = Double.parseDouble(fare);
                    } catch (Exception e) {
                        expressPrice = 0;
                    }
                    initData();
                }
                if (tag.equals("discountList")) {
                    DiscountListEntity mDiscountListEntity = JSON.parseObject(result, DiscountListEntity.class);
                    disList.clear();
                    disList.addAll(mDiscountListEntity.getObject());
                    double unit_price = selectArr.getSalesPrice();
                    int number = selectArr.getBuyNum();
                    // Subtotal without coupon or fare, passed to the coupon dialog.
                    double allPrice = unit_price * number;
                    new SelectDiscountCouponDialog(SingleOrderClearingActivity.this, allPrice, disList, new YesOrNo() {
                        @Override
                        public void yes_no(boolean yes, String... type) {
                            if (yes) {
                                // On confirm, discountPrice takes the value of the first selected
                                // coupon. Each unselected entry before it resets the value to 0,
                                // so with nothing selected it ends at 0; cancelling or an empty
                                // list also gives 0.
                                if (disList.size() > 0) {
                                    for (int i = 0; i < disList.size(); i++) {
                                        if (disList.get(i).isSelect()) {
                                            discountPrice = disList.get(i).getDiscountPrice();
                                            initData();
                                            break;
                                        } else {
                                            discountPrice = 0;
                                            initData();
                                        }
                                    }
                                } else {
                                    discountPrice = 0;
                                    initData();
                                }
                            } else {
                                discountPrice = 0;
                                initData();
                            }
                        }
                    });
                }
            } else {
                Toast.makeText(this, jo.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE:
                //地址页面返回来的
                switch (resultCode) {
                    case new_Address_resultCode:
                        //新建地址
                        addressId = JSON.parseObject(data.getStringExtra("new_address"),
                                AddressListEntity.ObjectBean.class).getId();
                        break;

                    case select_Address_resultCode:
                        //选择地址
                        addressId = JSON.parseObject(data.getStringExtra("select_address"),
                                AddressListEntity.ObjectBean.class).getId();
                        break;
                }

                break;
        }
    }
}

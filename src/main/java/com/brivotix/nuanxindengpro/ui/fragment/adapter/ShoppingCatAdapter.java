/*
 * Displays shopping-cart items in a RecyclerView. Each row shows the item's price, name,
 * specification, image and quantity, and row visibility depends on the item type and manage mode.
 * Types 2 and 3 share one section header and type 4 has its own; the first row of each group,
 * found by scanning the list, shows the header, and its position is kept in headPosition or
 * footPosition. Quantity, specification and selection taps change the item in place and report
 * through the OnResultInt callback, which must be set with setOnResult before any tap. Footer and
 * row taps start the doctor-selection, prescription-view or product-details screens.
 */
package com.brivotix.nuanxindengpro.ui.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.fragment.entity.ShopCartCommEntity;
import com.brivotix.nuanxindengpro.ui.mall.CommodityDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.CheckRecipeActivity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.SelectDoctorActivity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class ShoppingCatAdapter extends RecyclerView.Adapter<ShoppingCatAdapter.ShoppingCatViewhoulder> {
    private Context mContext;
    private List<ShopCartCommEntity.ObjectBean> mData;
    /**
     * Position of the row that shows the shared header for types 2 and 3, or -1 until a row of
     * that group is bound.
     */
    private int headPosition = -1;
    /**
     * Works like headPosition but for type 4 rows; despite its name it only decides the header,
     * not a footer.
     */
    private int footPosition = -1;
    /**
     * Manage mode shows the selection checkbox on prescription and invalid rows that otherwise
     * hide it.
     */
    private boolean isManage= false;
    private OnResultInt mOnResult;
    public ShoppingCatAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * Both header positions are cleared because a new list can put a different item first in each
     * group; the rebind then records them again.
     */
    public void setData(List<ShopCartCommEntity.ObjectBean> mData) {
        headPosition = -1;
        footPosition = -1;
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Returns this so it can be chained with setOnResult. Every row is rebound because checkbox
     * and tag visibility depend on the flag.
     */
    public ShoppingCatAdapter setManage(boolean isManage) {
        this.isManage = isManage;
        notifyDataSetChanged();
        return this;
    }

    public ShoppingCatAdapter setOnResult(OnResultInt mOnResult) {
        this.mOnResult = mOnResult;
        return this;
    }

    @NonNull
    @Override
    public ShoppingCatViewhoulder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent; the RecyclerView attaches the view itself when it uses the
        // holder.
        return new ShoppingCatViewhoulder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_shoping_cat_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ShoppingCatViewhoulder viewhoulder, final int i) {
        final ShopCartCommEntity.ObjectBean data = mData.get(i);
        // The raw price value is joined after a ¥ sign with no formatting.
        viewhoulder.tv_price.setText("¥"+data.getPrice());
        viewhoulder.tv_commodity_name.setText(data.getProductName());
        // Every semicolon is removed, so "Red;XL;" is shown as "RedXL".
        String specification = data.getSpecification().replaceAll(";", "");
        viewhoulder.tv_specification.setText(specification);
        Glide.with(mContext).load(data.getProductPic())
                .apply(Utils.getGlideOptions()).into(viewhoulder.icon);
        // The checkbox look comes from the item's select flag through its background, not from the
        // CheckBox's own checked state.
        if(data.isSelect()){
            viewhoulder.bt_check.setBackgroundResource(R.drawable.check_blue_on);
        }else {
            viewhoulder.bt_check.setBackgroundResource(R.drawable.check_blue_off);
        }
        // A type outside 1 to 4 leaves every visibility as the recycled holder last had it.
        switch (data.getType()){
            case 1:
                viewhoulder.head_layout.setVisibility(View.GONE);
                viewhoulder.foot_layout.setVisibility(View.GONE);
                viewhoulder.bt_check.setVisibility(View.VISIBLE);
                viewhoulder.layout.setVisibility(View.VISIBLE);
                viewhoulder.bt_check.setVisibility(View.VISIBLE);
                viewhoulder.tv_drug_description.setVisibility(View.GONE);
                viewhoulder.tv_price.setVisibility(View.VISIBLE);
                viewhoulder.number.setText(String.valueOf(data.getAmount()));
                break;
            case 2://处方类药品 = 2,
                // The header shows when this item is first in its group or when this position is
                // the recorded one, and is hidden otherwise, so a recycled holder does not keep a
                // header from an earlier row.
                if(isFrstShow(data)){
                    headPosition = i;
                    viewhoulder.head_layout.setVisibility(View.VISIBLE);
                }else if(headPosition!=i){
                    viewhoulder.head_layout.setVisibility(View.GONE);
                }else {
                    viewhoulder.head_layout.setVisibility(View.VISIBLE);
                }
                viewhoulder.foot_layout.setVisibility(View.VISIBLE);
                viewhoulder.title.setText("处方药商品");
                viewhoulder.tv_prescription_description.setText("该商品属于处方药,需要开处方后放才能购买");
                viewhoulder.look_over.setText("去开处方");
                viewhoulder.layout.setVisibility(View.VISIBLE);
                // Outside manage mode the checkbox is hidden and a blue prescription tag takes its
                // place.
                if(isManage){
                    viewhoulder.bt_check.setVisibility(View.VISIBLE);
                    viewhoulder.tv_drug_description.setVisibility(View.GONE);
                }else {
                    viewhoulder.bt_check.setVisibility(View.GONE);
                    viewhoulder.tv_drug_description.setVisibility(View.VISIBLE);
                    viewhoulder.tv_drug_description.setText("处方");
                    viewhoulder.tv_drug_description.setTextColor(mContext.getResources().getColor(R.color.blue_deep));
                    viewhoulder.tv_drug_description.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.bg_white_stroke_blue_corner_max));
                }
                viewhoulder.tv_price.setVisibility(View.VISIBLE);
                viewhoulder.number.setText(String.valueOf(data.getAmount()));
                viewhoulder.look_over.setClickable(true);
                viewhoulder.look_over.setFocusable(true);
                break;
            case 3://处方药商品 = 3,
                if(isFrstShow(data)){
                    headPosition = i;
                    viewhoulder.head_layout.setVisibility(View.VISIBLE);
                }else if(headPosition!=i){
                    viewhoulder.head_layout.setVisibility(View.GONE);
                }else {
                    viewhoulder.head_layout.setVisibility(View.VISIBLE);
                }
                viewhoulder.title.setText("处方药商品");
                viewhoulder.foot_layout.setVisibility(View.VISIBLE);
                viewhoulder.look_over.setText("查看处方");
                viewhoulder.layout.setVisibility(View.VISIBLE);
                // An approved prescription keeps the checkbox but hides layout. State 2 hides
                // both. State 3 hides only the checkbox and leaves layout visible as set above.
                // Any other state hides the checkbox and keeps whatever description text the
                // holder had.
                if(data.getPrescribeState()==1){//(1:审核通过，2审核中，3审核不通过)
                    viewhoulder.tv_prescription_description.setText("该商品已开处方,按处方单数量购买");
                    viewhoulder.layout.setVisibility(View.GONE);
                    viewhoulder.bt_check.setVisibility(View.VISIBLE);
                }else {
                    viewhoulder.bt_check.setVisibility(View.GONE);
                    if(data.getPrescribeState()==2){
                        viewhoulder.tv_prescription_description.setText("处方在审核中");
                        viewhoulder.layout.setVisibility(View.GONE);
                    }
                    if(data.getPrescribeState()==3){
                        viewhoulder.tv_prescription_description.setText("处方审核不通过");
                    }
                }
                // Manage mode overrides the state-based hiding, so every type 3 row can be toggled
                // there.
                if(isManage){
                    viewhoulder.bt_check.setVisibility(View.VISIBLE);
                }
                viewhoulder.tv_drug_description.setVisibility(View.GONE);
                viewhoulder.tv_price.setVisibility(View.VISIBLE);
                viewhoulder.number.setText(String.valueOf(data.getAmount()));
                break;
            case 4://失效商品 = 4,
                // Type 4 items form their own group, so their header is tracked with footPosition,
                // apart from the prescription group.
                if(isFrstShow(data)){
                    footPosition = i;
                    viewhoulder.head_layout.setVisibility(View.VISIBLE);
                }else if(footPosition!=i){
                    viewhoulder.head_layout.setVisibility(View.GONE);
                }else {
                    viewhoulder.head_layout.setVisibility(View.VISIBLE);
                }
                viewhoulder.foot_layout.setVisibility(View.GONE);
                viewhoulder.title.setText("失效商品");
                // Outside manage mode an invalid item shows a grey tag and loses its checkbox and
                // layout. Its price is hidden in both modes.
                if(isManage){
                    viewhoulder.bt_check.setVisibility(View.VISIBLE);
                    viewhoulder.layout.setVisibility(View.VISIBLE);
                    viewhoulder.tv_drug_description.setVisibility(View.GONE);
                }else {
                    viewhoulder.bt_check.setVisibility(View.GONE);
                    viewhoulder.tv_drug_description.setText("失效");
                    viewhoulder.layout.setVisibility(View.GONE);
                    viewhoulder.tv_drug_description.setVisibility(View.VISIBLE);
                    viewhoulder.tv_drug_description.setText("失效");
                    viewhoulder.tv_drug_description.setTextColor(mContext.getResources().getColor(R.color.grey_main));
                    viewhoulder.tv_drug_description.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.bg_white_stroke_gary_corner_max));
                }
                viewhoulder.tv_price.setVisibility(View.GONE);
                viewhoulder.number.setText(String.valueOf(data.getAmount()));
                break;
        }

        // Listeners are set again on every bind so that they capture this row's item and position;
        // each one replaces the listener a recycled holder had before.
        viewhoulder.bt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item with an approved prescription keeps the prescribed quantity, so both
                // buttons refuse the change and show a toast.
                if(data.getPrescribeState() ==1){
                    Toast.makeText(mContext, "该商品已开处方,按处方单数量购买", Toast.LENGTH_SHORT).show();
                    return;
                }
                int num = data.getAmount();
                // The amount never drops below 1. A value of 3 becomes 2, while 1 stays 1, but the
                // callback with code 3 still fires.
                if(num>1){
                    num = num-1;
                }
                data.setAmount(num);
                viewhoulder.number.setText(String.valueOf(data.getAmount()));
                mOnResult.onResult(3,i);
            }
        });

        viewhoulder.bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.getPrescribeState() ==1){
                    Toast.makeText(mContext, "该商品已开处方,按处方单数量购买", Toast.LENGTH_SHORT).show();
                    return;
                }
                // There is no upper bound on the increment. Code 2 tells the callback that the
                // amount at position i went up.
                data.setAmount(data.getAmount()+1);
                viewhoulder.number.setText(String.valueOf(data.getAmount()));
                mOnResult.onResult(2,i);
            }
        });

        viewhoulder.tv_specification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 asks the host to open the specification choice for position i.
                mOnResult.onResult(1,i);//规格弹窗
            }
        });

        viewhoulder.bt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's flag is flipped and every row is rebound to refresh the checkbox
                // backgrounds. The no-argument callback lets the host recompute from the shared
                // item objects.
                data.setSelect(!data.isSelect());
                mOnResult.onResult();
                notifyDataSetChanged();
            }
        });
        viewhoulder.bt_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any checked change flips the item's own flag, so the new state is decided by
                // that flag and not by isChecked.
                data.setSelect(!data.isSelect());
                mOnResult.onResult();
                notifyDataSetChanged();
            }
        });

        viewhoulder.look_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 2 the whole item is passed as a fastjson string under "commodityInfo".
                // For type 3 only the prescription id is passed, under "id". Other types start
                // nothing.
                if(data.getType()==2){
                    //去开处方
                    String commodityInfo = JSON.toJSONString(data);
                    Intent intent = new Intent();
                    intent.setClass(mContext,SelectDoctorActivity.class);
                    intent.putExtra("commodityInfo",commodityInfo);
                    mContext.startActivity(intent);
                }
                if(data.getType()==3){
                    //查看处方
                    Intent intent = new Intent();
                    String commodityInfo = JSON.toJSONString(data);
                    intent.setClass(mContext, CheckRecipeActivity.class);
                    intent.putExtra("id",data.getPrescribeId());
                    mContext.startActivity(intent);
                }
            }
        });

        viewhoulder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid item does not open the details screen; every other type opens it with
                // the product id.
                if(data.getType()==4){
                    //失效商品
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext,CommodityDetailsActivity.class);
                intent.putExtra("commodityId",data.getProductId());
                mContext.startActivity(intent);
            }
        });
    }

    // 是否为所在分组的第一条（类型 2 和 3 同属一组）
    private boolean isFrstShow(ShopCartCommEntity.ObjectBean shopCartItem){
        // The loop stops at the first list item in the same group (1 alone, 2 and 3 together, 4
        // alone) and returns whether that item's id matches. With types [1, 3, 2, 4], the type 2
        // item at index 2 meets the type 3 item at index 1 first and gets false, while that type 3
        // item gets true. An item taken from mData always finds at least itself.
        for (int i=0;i<mData.size();i++){
            if(shopCartItem.getType()==mData.get(i).getType()||
                    (shopCartItem.getType()==2&&mData.get(i).getType()==3)
                    ||(shopCartItem.getType()==3&&mData.get(i).getType()==2)) {
                if(shopCartItem.getId().equals(mData.get(i).getId())){
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // There are zero rows until setData supplies a non-null list.
        return mData==null?0:mData.size();
    }

    /**
     * Holds the views of one inflated item layout, looked up once and reused on each rebind.
     */
    class ShoppingCatViewhoulder extends RecyclerView.ViewHolder {
        FrameLayout bt_select;
        CheckBox bt_check;
        ImageView icon;
        TextView tv_price;
        TextView tv_commodity_name;
        TextView number;
        TextView title;
        TextView tv_specification;
        ImageView bt_minus;
        ImageView bt_add;
        TextView look_over;
        TextView tv_drug_description;
        TextView tv_prescription_description;
        RelativeLayout layout;
        RelativeLayout foot_layout;
        LinearLayout head_layout;
        LinearLayout item_layout;
        public ShoppingCatViewhoulder(@NonNull View view) {
            super(view);
            bt_select = view.findViewById(R.id.bt_select);
            bt_check = view.findViewById(R.id.bt_check);
            icon = view.findViewById(R.id.icon);
            tv_price = view.findViewById(R.id.tv_price);
            tv_commodity_name = view.findViewById(R.id.tv_commodity_name);
            number = view.findViewById(R.id.number);
            title = view.findViewById(R.id.title);
            tv_specification = view.findViewById(R.id.tv_specification);
            bt_minus = view.findViewById(R.id.bt_minus);
            bt_add = view.findViewById(R.id.bt_add);
            look_over = view.findViewById(R.id.look_over);
            tv_drug_description = view.findViewById(R.id.tv_drug_description);
            tv_prescription_description = view.findViewById(R.id.tv_prescription_description);
            layout = view.findViewById(R.id.layout);
            foot_layout = view.findViewById(R.id.foot_layout);
            head_layout = view.findViewById(R.id.head_layout);
            tv_drug_description = view.findViewById(R.id.tv_drug_description);
            item_layout = view.findViewById(R.id.item_layout);
        }
    }
}

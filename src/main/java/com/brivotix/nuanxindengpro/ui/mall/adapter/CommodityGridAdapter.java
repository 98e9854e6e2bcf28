/*
 * Fills a grid with product cards showing a cover image, a title, a price, a struck-through line
 * price and a sales count. Tapping a card opens CommodityDetailsActivity for that product's id.
 * setData swaps in the list and redraws every card. getItemCount returns 0 until then.
 */
package com.brivotix.nuanxindengpro.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mall.CommodityDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodityListEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class CommodityGridAdapter extends RecyclerView.Adapter<CommodityGridAdapter.CommodityViewHolder> {
    private Context mContext;
    private List<CommodityListEntity.ObjectBean> mData;

    public CommodityGridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and redraws all cards. It returns this for chaining.
     */
    public CommodityGridAdapter setData(List<CommodityListEntity.ObjectBean> beans) {
        mData = beans;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public CommodityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommodityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_commodity_grid_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityViewHolder holder, int position) {
        final CommodityListEntity.ObjectBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getThumbnailPic()).apply(Utils.getGlideOptions()).into(holder.cover);
        // Products whose type is not 1 get a prescription badge in front of the name; type 1 shows
        // the plain name.
        if (bean.getType() != 1) {
            // The two leading spaces give the badge a character to replace (index 0) and leave one
            // space between the badge and the name.
            SpannableString spannableString = new SpannableString("  " + bean.getName());
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_prescription);
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // Resource drawables start with empty bounds, and ImageSpan sizes itself from them.
            // Without this call the badge would take no room. The size is 28 by 15 sp, converted
            // to pixels.
            drawable.setBounds(0, 0, Utils.sp2px(mContext, 28), Utils.sp2px(mContext, 15));
            // The span covers only character 0, the first space, which is drawn as the badge.
            spannableString.setSpan(imageSpan, 0, 1, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_tilte.setText(spannableString);
        } else {
            holder.tv_tilte.setText(bean.getName());
        }

        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        // The "0.00" pattern always shows two decimals, so a price of 12.5 becomes "¥12.50" and 8
        // becomes "¥8.00".
        holder.tv_price.setText("¥" + df.format(bean.getPrice()));
        holder.old_price.setText("¥" + bean.getLinePrice());
        // The sold-count label is capped: counts above 999 show as "已售999+". For example 1500
        // becomes "已售999+", while 999 stays "已售999".
        int num = bean.getSaleCount();
        if (num > 999) {
            num = 999;
            holder.tv_sales_num.setText("已售" + num + "+");
        } else {
            holder.tv_sales_num.setText("已售" + num);
        }

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The details screen reads the product id from the "commodityId" extra.
                intent.putExtra("commodityId", bean.getId());
                intent.setClass(mContext, CommodityDetailsActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class CommodityViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private TextView tv_tilte;
        private ImageView cover;
        private TextView tv_price;
        private TextView tv_sales_num;
        private TextView old_price;

        public CommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            tv_tilte = itemView.findViewById(R.id.tv_tilte);
            cover = itemView.findViewById(R.id.cover);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_sales_num = itemView.findViewById(R.id.tv_sales_num);
            old_price = itemView.findViewById(R.id.old_price);
            // Adds the strike-through flag to the line-price text while keeping the paint's other
            // flags, so the old price is drawn crossed out.
            old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            old_price = itemView.findViewById(R.id.old_price);
        }
    }
}

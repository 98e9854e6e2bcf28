/*
 * Binds coupon rows in a RecyclerView. The owning fragment passes its row list and tab type
 * through setData, which refreshes the whole list. onBindViewHolder then picks the card look from
 * the type, fills price, condition, name, subtitle and date range from each bean, labels the
 * coupon category, and sets the button caption and click action. DiscountCouponListHolder looks up
 * the row views once per inflated row.
 */
package com.brivotix.nuanxindengpro.ui.mine.discount;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.Constant;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class DiscountCouponListAdapter extends RecyclerView.Adapter<DiscountCouponListAdapter.DiscountCouponListHolder> {

    private Activity mContext;
    /**
     * Held by reference, not copied; null until setData is first called.
     */
    private List<DiscountListEntity.ObjectBean> mData;
    /**
     * Tab type shared by every row: 1 is the usable list, while 2 and 3 are the used and expired
     * lists.
     */
    private int type;

    public DiscountCouponListAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Returns this for chaining; notifyDataSetChanged rebinds all rows because any part of the
     * list may have changed.
     */
    public DiscountCouponListAdapter setData(List<DiscountListEntity.ObjectBean> data, int type) {
        this.mData = data;
        this.type = type;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public DiscountCouponListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiscountCouponListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_discount_coupon_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountCouponListHolder holder, int position) {
        // Both branches set every styled view, which matters because a recycled holder keeps
        // whatever colors and backgrounds its last bind left.
        if (type != 1) {
            holder.discount_coupon_list.setBackgroundResource(R.mipmap.f_youhui_2);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black_999999));
            holder.tv_titles.setTextColor(mContext.getResources().getColor(R.color.black_999999));
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black_999999));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.black_999999));
            holder.bt_use.setTextColor(mContext.getResources().getColor(R.color.black_999999));
            holder.bt_use.setBackgroundResource(R.drawable.null_drawable);
        }else{
            holder.discount_coupon_list.setBackgroundResource(R.mipmap.f_youhui);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tv_titles.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.bt_use.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.bt_use.setBackgroundResource(R.drawable.bg_yellow_conner_max);
        }
        final DiscountListEntity.ObjectBean bean = mData.get(position);
        // Prices are concatenated as returned, e.g. discountPrice 10 and conditionPrice 100 give
        // ¥10 and 满¥100可用.
        holder.tv_money.setText("¥" + bean.getDiscountPrice());
        holder.tv_restrict.setText("满¥" + bean.getConditionPrice() + "可用");
        holder.tv_title.setText(bean.getName());
        holder.tv_titles.setText(bean.getSubtitle());
        // Both ends are formatted by Utils.str2YMd and joined with a hyphen.
        String startDate = Utils.str2YMd(bean.getStartTime());
        String endDate = Utils.str2YMd(bean.getEndTime());
        holder.tv_date.setText(startDate + "-" + endDate);
      // Classify 1, 2 and 3 map to goods, course and appointment coupon labels; other values set
      // no text.
      switch (bean.getClassify()) {

            case 1:
                holder.tv_type.setText("商品优惠券");
                break;
            case 2:
                holder.tv_type.setText("课程优惠券");
                break;
            case 3:
                holder.tv_type.setText("预约优惠券");
                break;
        }
        // The button caption follows the tab type: use now, used or expired.
        switch (type) {

            case 1:
                holder.bt_use.setText("立即使用");
                break;
            case 2:
                holder.bt_use.setText("已使用");
                break;
            case 3:
                holder.bt_use.setText("已过期");
                break;
        }


        // The listener captures this row's bean, so each rebind installs a new listener for the
        // new row.
        holder.bt_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only goods coupons (classify 1) react, whatever the tab type: set
                // Constant.select_tab to 1, call ActivityCollectorUtil.finishAllActivity_main,
                // then finish the host activity.
                if (bean.getClassify() == 1) {
                    Constant.select_tab = 1;
                    ActivityCollectorUtil.finishAllActivity_main();
                    mContext.finish();
                };
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Finds each row view once at creation, so binding does no view lookups.
     */
    class DiscountCouponListHolder extends RecyclerView.ViewHolder {
        private LinearLayout discount_coupon_list;
        private LinearLayout item_layout;
        private TextView tv_money;
        private TextView tv_title;
        private TextView tv_titles;
        private TextView bt_use;
        private TextView tv_date;
        private TextView tv_restrict;
        private TextView tv_type;

        public DiscountCouponListHolder(@NonNull View itemView) {
            super(itemView);
            discount_coupon_list = itemView.findViewById(R.id.discount_coupon_list);
            item_layout = itemView.findViewById(R.id.item_layout);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_titles = itemView.findViewById(R.id.tv_titles);
            tv_date = itemView.findViewById(R.id.tv_date);
            bt_use = itemView.findViewById(R.id.bt_use);
            tv_restrict = itemView.findViewById(R.id.tv_restrict);
            tv_type = itemView.findViewById(R.id.tv_type);

        }
    }
}

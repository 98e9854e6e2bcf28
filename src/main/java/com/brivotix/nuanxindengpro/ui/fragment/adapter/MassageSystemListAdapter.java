/*
 * Lists system messages, showing each one's title, subtitle and push time on a card. Tapping a
 * card first removes the message's related object id from the push-id list that Utils keeps. It
 * then opens a screen chosen by the message's business type: the news detail for types 0, 1 and 5,
 * consult-order detail for 2, grab-order detail for 3, and the coupon screen for 4. Types 0, 1 and
 * 5 pass the message's own id, and the others pass the related object id, always under "id". Any
 * other type opens nothing.
 */
package com.brivotix.nuanxindengpro.ui.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.SystemMassageEntity;
import com.brivotix.nuanxindengpro.ui.home.CounsultOrderDetalisActivity_;
import com.brivotix.nuanxindengpro.ui.home.RodOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.message.SystemNewDetailActivity;
import com.brivotix.nuanxindengpro.ui.mine.discount.DiscountCouponActivity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class MassageSystemListAdapter extends RecyclerView.Adapter<MassageSystemListAdapter.MassageViewHolder> {

    private Context mContext;

    /**
     * Package-private, unlike the other fields; null until setData is called, and treated as an
     * empty list then.
     */
    List<SystemMassageEntity.ObjectBean> mData;

    public MassageSystemListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the list by reference, refreshes every row, and returns this for chaining.
     */
    public MassageSystemListAdapter setData(List<SystemMassageEntity.ObjectBean> data) {
        this.mData = data;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public MassageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MassageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_massage_system_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MassageViewHolder holder, int position) {
        // The bean is final so the click listener below acts on the message bound now, not on
        // whatever the reused holder shows later.
        final SystemMassageEntity.ObjectBean bean = mData.get(position);
        holder.tv_content.setText(bean.getSubtitle());
        holder.tv_date.setText(bean.getPushTimeStr());
        holder.tv_tilte.setText(bean.getTitle());
        holder.cv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the switch on every tap, even for a business type that opens
                // nothing; the id is converted to text, so a related object id of 42 is removed as
                // "42".
                Utils.removeIdToPushIdList(String.valueOf(bean.getRelObjectId()));
                // One Intent is created up front and only configured and started inside a matching
                // case.
                Intent intent = new Intent();
                switch (bean.getBizType()) {
                    // Types 0, 1 and 5 all open SystemNewDetailActivity keyed by the message id.
                    case 0:
                        intent.setClass(mContext, SystemNewDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(mContext, SystemNewDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        // From type 2 on, the extra carries the related object id (the linked
                        // order or coupon) instead of the message id.
                        intent.setClass(mContext, CounsultOrderDetalisActivity_.class);
                        intent.putExtra("id", bean.getRelObjectId());
                        mContext.startActivity(intent);
                        break;
                    case 3:
                        // Type 3 opens the grab-order detail screen, the same screen the order
                        // list opens.
                        intent.setClass(mContext, RodOrderDetailsActivity_.class);
                        intent.putExtra("id", bean.getRelObjectId());
                        mContext.startActivity(intent);
                        break;
                    case 4:
                        // Type 4 opens the coupon screen with the related object id.
                        intent.setClass(mContext, DiscountCouponActivity.class);
                        intent.putExtra("id", bean.getRelObjectId());
                        mContext.startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(mContext, SystemNewDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        mContext.startActivity(intent);

                        break;

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bind never runs against a null mData.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Caches the card's child views once per inflated row; the card itself receives the click
     * listener.
     */
    class MassageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tilte;
        TextView tv_content;
        TextView tv_date;
        ImageView icon;
        CardView cv_detail;

        public MassageViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tilte = itemView.findViewById(R.id.tv_tilte);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_date = itemView.findViewById(R.id.tv_date);
            icon = itemView.findViewById(R.id.icon);
            cv_detail = itemView.findViewById(R.id.cv_detail);
        }
    }
}

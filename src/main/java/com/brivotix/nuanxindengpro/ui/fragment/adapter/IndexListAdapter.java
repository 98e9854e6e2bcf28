/*
 * Shows a list of orders (RobOrdreEntity.ObjectBean) that can be grabbed, one row per order. Each
 * row shows a round avatar loaded through Glide, the nickname, buy time, title, a price with a
 * yuan sign, and a label for how the order is answered. Both the grab button and the whole row
 * open RodOrderDetailsActivity_ and pass the order's id under "id". setData replaces the list and
 * redraws every row, and a null list shows nothing.
 */
package com.brivotix.nuanxindengpro.ui.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.fragment.entity.RobOrdreEntity;
import com.brivotix.nuanxindengpro.ui.home.RodOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IndexListAdapter extends RecyclerView.Adapter<IndexListAdapter.IndexListHolder> {
    private Context mContext;
    private List<RobOrdreEntity.ObjectBean> mData;
    private OnResultInt mOnResult;

    /**
     * Stores the given list by reference and refreshes all rows; returns this so it can be chained
     * with setOnResult.
     */
    public IndexListAdapter setData(List<RobOrdreEntity.ObjectBean> data) {
        this.mData = data;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Keeps the callback and returns this for chaining.
     */
    public IndexListAdapter setOnResult(OnResultInt result) {
        this.mOnResult = result;
        return this;
    }

    public IndexListAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public IndexListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndexListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IndexListHolder holder, int position) {
        // Safe to index because getItemCount reports 0 while mData is null, so no bind happens
        // then.
        final RobOrdreEntity.ObjectBean bean = mData.get(position);
        // Glide clears any earlier request on this recycled image view before loading, so a fast
        // scroll cannot leave another order's avatar in place; Utils.getGlideOptions supplies the
        // shared request options.
        Glide.with(mContext).load(bean.getAvatar()).apply(Utils.getGlideOptions()).into(holder.tv_doctor);
        holder.tv_name.setText(bean.getNickName());
        holder.tv_time.setText(bean.getBuyTime());
        holder.tv_context.setText(bean.getTitle());
        // Plain string concatenation, so an order money of 30 shows as "¥30" with no formatting
        // applied.
        holder.tv_money.setText("¥" + bean.getOrderMoney());

        // Codes 1, 2 and 3 map to the voice, text and video labels. Any other code leaves tv_way
        // untouched, so a reused row keeps the label from the order it showed before.
        switch (bean.getAnswerWay()) {

            case 1:
                holder.tv_way.setText("语音");
                break;
            case 2:
                holder.tv_way.setText("文字");
                break;
            case 3:
                holder.tv_way.setText("视频");
                break;
        }
        // The grab button and the row below do the same thing, opening the order detail screen for
        // this bean's id.
        holder.bt_grab_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, RodOrderDetailsActivity_.class);
                // The detail screen receives the order id under the key "id", the same key the row
                // click uses.
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });
        // Covers taps anywhere on the row layout; the bean is captured as final so the listener
        // opens the order bound at this moment.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, RodOrderDetailsActivity_.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also keeps onBindViewHolder from ever touching mData
        // while it is null.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Looks up each child view once when the row is inflated, so binding only sets values on
     * cached references.
     */
    class IndexListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private CircleImageView tv_doctor;
        private TextView tv_name;
        private TextView tv_time;
        private LinearLayout context;
        private TextView tv_money;
        private TextView tv_way;
        private LinearLayout bt_rob_order;
        private TextView tv_context;
        private TextView bt_grab_order;

        public IndexListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            tv_doctor = itemView.findViewById(R.id.tv_doctor);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            context = itemView.findViewById(R.id.context);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_way = itemView.findViewById(R.id.tv_way);
            bt_rob_order = itemView.findViewById(R.id.bt_rob_order);
            tv_context = itemView.findViewById(R.id.tv_context);
            bt_grab_order = itemView.findViewById(R.id.bt_grab_order);
        }
    }
}

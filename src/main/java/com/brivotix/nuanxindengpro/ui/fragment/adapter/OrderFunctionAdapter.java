/*
 * Shows function entries (FuntionEntity) as rows with an icon, a title and an optional count
 * badge. Tapping anywhere on a row starts the entry's own Intent if it has one. If not, it starts
 * an explicit Intent to the entry's open class, and with neither set the tap does nothing. setData
 * replaces the list and redraws every row, and a null list gives zero rows.
 */
package com.brivotix.nuanxindengpro.ui.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.FuntionEntity;

import java.util.List;

public class OrderFunctionAdapter extends RecyclerView.Adapter<OrderFunctionAdapter.FunctionViewHolder> {
    private Context mContext;
    private List<FuntionEntity> mData;

    public OrderFunctionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list by reference and refreshes all rows; returns this for chaining.
     */
    public OrderFunctionAdapter setData(List<FuntionEntity> data) {
        this.mData = data;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public FunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_function, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionViewHolder holder, int position) {
        final FuntionEntity entity = mData.get(position);
        // The icon value is applied as a background resource, so it must be a drawable resource
        // id.
        holder.ivIcon.setBackgroundResource(entity.getIcon());
        holder.tvTitle.setText(entity.getTitle());
        // The badge appears only for counts above zero, so 3 shows "3" while 0 or a negative count
        // hides it. Both branches set visibility so a reused row never keeps another entry's
        // badge.
        if (entity.getNum() > 0) {
            holder.tv_num.setVisibility(View.VISIBLE);
            // Converted to a String first, because setText(int) would treat the number as a string
            // resource id.
            holder.tv_num.setText(String.valueOf(entity.getNum()));
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no space in the row.
            holder.tv_num.setVisibility(View.GONE);
        }
        // The listener sits on the whole row layout, unlike the title-only listener in
        // FuntionAdapter.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored Intent wins over the open class when an entry has both.
                if (entity.getIntent() != null) {
                    mContext.startActivity(entity.getIntent());
                } else if (entity.getOpenClass() != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, entity.getOpenClass());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, keeping bind away from a null mData.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Holds the icon, title, badge and row container, found once per inflated row.
     */
    class FunctionViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tv_num;
        RelativeLayout item_layout;

        public FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.adp_menu_icon);
            tvTitle = itemView.findViewById(R.id.adp_menu_text);
            tv_num = itemView.findViewById(R.id.tv_num);
            item_layout = itemView.findViewById(R.id.item_layout);
        }


    }

}

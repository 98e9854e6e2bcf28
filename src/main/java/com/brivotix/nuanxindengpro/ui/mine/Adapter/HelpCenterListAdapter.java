/*
 * Lists help articles by title. Tapping a row opens HelpArticleDetailActivity with the article's
 * id under the extra key id. setData keeps the caller's list by reference and redraws all rows,
 * and with no list the count is zero. The setOnResult method stores an OnResult callback and
 * returns the adapter so it can be chained.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResult;
import com.brivotix.nuanxindengpro.ui.mine.entity.HelpCenterEntity;
import com.brivotix.nuanxindengpro.ui.mine.setting.HelpArticleDetailActivity;

import java.util.List;

public class HelpCenterListAdapter extends RecyclerView.Adapter<HelpCenterListAdapter.HelpCenterListHolder> {
    private Context mContext;
    private List<HelpCenterEntity.ObjectBean> mData;
    private OnResult mOnResult;

    public HelpCenterListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    public void setData(List<HelpCenterEntity.ObjectBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public HelpCenterListAdapter setOnResult(OnResult onResult) {
        this.mOnResult = onResult;
        return this;
    }

    @NonNull
    @Override
    public HelpCenterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HelpCenterListHolder helpCenterListHolder = new HelpCenterListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_help_center_lsit_item, null, false));
        return helpCenterListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HelpCenterListHolder holder, final int position) {
        // Declared final so the anonymous listener can capture it, which means each row's listener
        // keeps the bean it was bound with.
        final HelpCenterEntity.ObjectBean bean = mData.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent for the detail screen. The id extra carries whatever type
                // getId returns, and the detail screen reads it back with a matching getter.
                Intent intent = new Intent();
                intent.setClass(mContext, HelpArticleDetailActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero before setData has been called.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    class HelpCenterListHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item_layout;
        private TextView tv_title, tv_subtitle;
        private CheckBox bt_check;

        /**
         * Looks up the title view that binding fills, along with the container that takes taps and
         * a subtitle view.
         */
        public HelpCenterListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}

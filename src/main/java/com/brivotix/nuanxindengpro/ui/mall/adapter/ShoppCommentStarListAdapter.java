/*
 * Lists product comments, each with an avatar, a nickname, a star rating, the comment text and its
 * creation time. setData supplies the beans and redraws all rows. While the list is null,
 * getItemCount returns 0, so no row is bound. Each bind also resets the rating bar's height to the
 * value from Utils.getStarHeight.
 */
package com.brivotix.nuanxindengpro.ui.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodityCommentEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class ShoppCommentStarListAdapter extends RecyclerView.Adapter<ShoppCommentStarListAdapter.CommentListHolder> {

    private Context mContext;
    private List<CommodityCommentEntity.ObjectBean> mData;

    public ShoppCommentStarListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list reference and refreshes every row. It returns this so calls can be
     * chained.
     */
    public ShoppCommentStarListAdapter setData(List<CommodityCommentEntity.ObjectBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public CommentListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_star_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentListHolder holder, int position) {
        CommodityCommentEntity.ObjectBean bean = mData.get(position);
        // The cast requires the rating bar's parent in item_comment_star_list_item to be a
        // LinearLayout. Any other parent type would make this line throw a ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.star_num.getLayoutParams();
        // The height is written on every bind, not once in the holder, so each row, new or
        // recycled, takes the current Utils.getStarHeight value.
        layoutParams.height = Utils.getStarHeight();
        holder.star_num.setLayoutParams(layoutParams);
        // The number of filled stars comes straight from the comment's rate value.
        holder.star_num.setRating(bean.getRate());
        holder.tv_comment_context.setText(bean.getContent());
        holder.tv_date.setText(bean.getCreateTime());
        holder.tv_name.setText(bean.getNickName());
        // Glide loads the avatar URL using the shared options from Utils.getGlideOptions.
        Glide.with(mContext).load(bean.getAvatar()).apply(Utils.getGlideOptions()).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class CommentListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private ImageView icon;
        private TextView tv_name;
        private AppCompatRatingBar star_num;
        private TextView tv_comment_context;
        private TextView tv_date;

        public CommentListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon = itemView.findViewById(R.id.icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            star_num = itemView.findViewById(R.id.star_num);
            tv_comment_context = itemView.findViewById(R.id.tv_comment_context);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}

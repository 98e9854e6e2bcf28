/*
 * Shows after-sale history entries, each with an avatar, name, creation time and a rich-text body
 * rendered by RichText from the clerk field. On each bind, the RichText cache directory is
 * initialised and the body is parsed and bound with this adapter as its tag. The nested
 * history_picture_list is then given a new three-column grid layout manager. setData keeps the
 * caller's list by reference and redraws all rows.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.HistoryListEntity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.zzhoujay.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.HistoryListHolder> {
    private Context mContext;
    private List<HistoryListEntity.ObjectBean.AfterHistoryListBean> mData;
    public HistoryListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public HistoryListAdapter setData(List<HistoryListEntity.ObjectBean.AfterHistoryListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public HistoryListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HistoryListHolder historyListHolder = new HistoryListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_list_item, null, false));
        return historyListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryListHolder holder, int position) {
        HistoryListEntity.ObjectBean.AfterHistoryListBean bean = mData.get(position);
        // Loads the avatar with the shared Glide options, into the holder's circular image view.
        Glide.with(mContext).load(bean.getAvatar()).apply(Utils.getGlideOptions()).into(holder.icon);
        holder.tv_name.setText(bean.getName());
        holder.tv_date.setText(bean.getCreateTime());
        // Runs before RichText.from on every bind, so the cache directory is set whatever row is
        // bound first.
        RichText.initCacheDir(mContext);
        // bind(this) tags the RichText instance with the adapter, so all the rows' instances share
        // one tag that can be released together.
        RichText.from(bean.getClerk()).bind(this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(holder.tv_context);
        // A new manager is made for each bind because a layout manager can belong to only one
        // RecyclerView, and each row has its own nested list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        holder.history_picture_list.setLayoutManager(gridLayoutManager);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData supplies a list.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    class HistoryListHolder extends RecyclerView.ViewHolder {
        private RecyclerView history_picture_list;
        private CircleImageView icon;
        private TextView tv_name, tv_date, tv_state, tv_type, tv_price, tv_reason, tv_details, tv_context;
        private LinearLayout consultation;

        /**
         * Looks up each row view once per inflated layout; binding fills the avatar, name, date
         * and rich-text body.
         */
        public HistoryListHolder(@NonNull View itemView) {
            super(itemView);
            consultation = itemView.findViewById(R.id.consultation);
            history_picture_list = itemView.findViewById(R.id.history_picture_list);
            icon = itemView.findViewById(R.id.icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_reason = itemView.findViewById(R.id.tv_reason);
            tv_details = itemView.findViewById(R.id.tv_details);
            tv_context = itemView.findViewById(R.id.tv_context);

        }
    }
}

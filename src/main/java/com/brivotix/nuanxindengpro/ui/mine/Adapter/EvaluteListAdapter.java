/*
 * Collects a star rating and a written comment for each product of an order. Both inputs write
 * straight back into that row's ProductListBean. The caller reads the results from the same list
 * it passed to setData, and the beans restore the widgets when a row is rebound after scrolling.
 * On each bind the recycled views get new listeners: the rating listener is replaced, and the
 * previous text watcher is removed before the saved text is restored. Editing a field therefore
 * only writes into the bean of the product it currently shows.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.OrderDetailEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class EvaluteListAdapter extends RecyclerView.Adapter<EvaluteListAdapter.EvaluteListHolder> {
    private Context mContext;
    /**
     * Held by reference, so the beans updated by rating and typing are the caller's own objects.
     */
    private List<OrderDetailEntity.ObjectBean.ProductListBean> mData;

    public EvaluteListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the adapter for chaining. The list is kept, not copied, and all rows are redrawn.
     */
    public EvaluteListAdapter setData(List<OrderDetailEntity.ObjectBean.ProductListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public EvaluteListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root's layout parameters are
        // applied.
        EvaluteListHolder evaluteListHolder = new EvaluteListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_evalute_list_item, parent, false));
        return evaluteListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluteListHolder holder, int position) {
        OrderDetailEntity.ObjectBean.ProductListBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getProductImg()).apply(Utils.getGlideOptions()).into(holder.icon);
        // Installed before setRating below, so restoring a saved rating that differs from the
        // bar's current value runs this listener and sets the matching label.
        holder.star_num.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction, so 3.5 stars is stored as 3.
                bean.setStarNum((int) rating);
                // Ratings 1 to 5 map to labels from 非常差 up to 非常好. Any other value, such as 0,
                // leaves the label unchanged, which is why the zero case below clears it.
                switch ((int) rating) {
                    case 1:
                        holder.tv_status.setText("非常差");
                        break;
                    case 2:
                        holder.tv_status.setText("差");
                        break;
                    case 3:
                        holder.tv_status.setText("一般");
                        break;
                    case 4:
                        holder.tv_status.setText("好");
                        break;
                    case 5:
                        holder.tv_status.setText("非常好");
                        break;
                }
            }
        });
        holder.star_num.setRating(bean.getStarNum());
        // A bean with no rating yet shows an empty label instead of the label left from the row
        // this holder showed before.
        if (bean.getStarNum() == 0) {
            holder.tv_status.setText("");
        }
        // addTextChangedListener adds a watcher without removing earlier ones, so the watcher from
        // the previous bind of this holder is removed first.
        if (holder.commentWatcher != null) {
            holder.ed_comment.removeTextChangedListener(holder.commentWatcher);
        }
        // The text is set while no watcher is attached to this holder, so restoring the saved
        // comment does not write back into any bean.
        holder.ed_comment.setText(bean.getCommentContext());
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves every edit as it happens, so nothing is lost if the row scrolls away
                // before the form is submitted.
                bean.setCommentContext(s.toString());
            }
        };
        holder.ed_comment.addTextChangedListener(holder.commentWatcher);
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    class EvaluteListHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView tv_status;
        private EditText ed_comment;
        private LinearLayout item_layout;
        private AppCompatRatingBar star_num;
        /**
         * The watcher from the latest bind, kept so the next bind can detach it; null for a new
         * holder.
         */
        private TextWatcher commentWatcher;

        public EvaluteListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon = itemView.findViewById(R.id.icon);
            tv_status = itemView.findViewById(R.id.tv_status);
            ed_comment = itemView.findViewById(R.id.ed_comment);
            star_num = itemView.findViewById(R.id.star_num);
        }
    }
}

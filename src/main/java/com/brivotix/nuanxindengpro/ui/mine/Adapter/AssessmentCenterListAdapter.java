/*
 * Lists products from a comment list. Each row shows the product image, name and specification,
 * plus one button. The isComment flag sets that button's label for every row and is sent to the
 * next screen. In both modes, a tap opens PictureSelector-free PublishCommentActivity with the
 * image URL, type 1, the item id and the flag.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.AssessmentCentreListEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.PublishCommentActivity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class AssessmentCenterListAdapter extends RecyclerView.Adapter<AssessmentCenterListAdapter.AssessmentCenterListHolder> {
    private Context mContext;
    private List<AssessmentCentreListEntity.ObjectBean.CommentListBean> mData;
    /**
     * This one flag covers the whole list and starts false. setComment does not redraw, so it
     * should be set before setmData.
     */
    private boolean isComment = false;

    public AssessmentCenterListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list shows zero rows. A list that is set is kept by reference and the whole list is
     * redrawn.
     */
    public void setmData(List<AssessmentCentreListEntity.ObjectBean.CommentListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public AssessmentCenterListAdapter setComment(boolean comment) {
        isComment = comment;
        return this;
    }

    @NonNull
    @Override
    public AssessmentCenterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AssessmentCenterListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_assessment_center_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AssessmentCenterListHolder holder, int position) {

        AssessmentCentreListEntity.ObjectBean.CommentListBean bean = mData.get(position);
        Glide.with(mContext)
                .load(bean.getProductImg())
                .apply(Utils.getGlideOptions())
                .into(holder.tv_commodity_images);
        holder.tv_describe.setText(bean.getProductName());
        holder.tv_colour.setText(bean.getSpecification());
        if (isComment) {
            // The label reads "view" when isComment is true and "evaluate" when it is false.
            holder.bt_evaluate.setText("查看");
        } else {
            holder.bt_evaluate.setText("评价");
        }
        holder.bt_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评价
                Intent intent = new Intent();
                intent.setClass(mContext, PublishCommentActivity.class);
                intent.putExtra("imgUrl", bean.getProductImg());
                // Every launch from this list passes type 1.
                intent.putExtra("type", 1);
                intent.putExtra("id", bean.getId());
                // The flag is read when the button is tapped, not when the row was bound.
                intent.putExtra("isComment", isComment);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class AssessmentCenterListHolder extends RecyclerView.ViewHolder {
        private ImageView tv_commodity_images;
        private TextView tv_describe;
        private TextView tv_colour;
        private TextView bt_evaluate;

        public AssessmentCenterListHolder(@NonNull View itemView) {
            super(itemView);
            tv_commodity_images = itemView.findViewById(R.id.tv_commodity_images);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_colour = itemView.findViewById(R.id.tv_colour);
            bt_evaluate = itemView.findViewById(R.id.bt_evaluate);
        }
    }
}

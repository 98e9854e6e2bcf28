/*
 * Shows recipe records in a RecyclerView, one row per MyRecipeEntity.ObjectBean. The owner passes
 * the list through setData, which replaces the reference and redraws every row. getItemCount reads
 * that same field, so no rows appear until setData gets a non-null list. Each bound row shows the
 * date, a state label, the product image, the product name and the doctor name from its bean. It
 * also wires two taps: the row opens CheckRecipeActivity with the record's id, and the call button
 * passes the bean's doctor IM value to IMUserInfoUtils.updataInfo.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.MyRecipeEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.CheckRecipeActivity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.utils.pay.IMUserInfoUtils;

import java.util.List;

public class RecipeListAdapter extends RecyclerView.Adapter <RecipeListAdapter.RecipeListHolder> {

    private List<MyRecipeEntity.ObjectBean> mData;

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list show
     * only after another setData or notify call.
     */
    public void setData(List<MyRecipeEntity.ObjectBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private Context mContext;

    public RecipeListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecipeListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecipeListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recipe_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeListHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so this index stays within the
        // current list.
        MyRecipeEntity.ObjectBean bean = mData.get(position);

        holder.tv_date.setText(bean.getApprovalTime());



        // Maps checkState 1, 2 and 3 to the pending, in-progress and processed labels. Any other
        // value sets no text, and the view keeps whatever label it already held.
        if (bean.getCheckState() == 1) {
            holder.tv_check_state.setText("待处理");
        } else
            if (bean.getCheckState() == 2) {
                holder.tv_check_state.setText("处理中");
            } else
                if (bean.getCheckState() == 3) {
                    holder.tv_check_state.setText("已处理");
                }

        Glide.with(mContext).load(bean.getProductImg()).apply(Utils.getGlideOptions()).into(holder.iv_photo);

        holder.tv_commodity_name.setText(bean.getProductName());

        holder.tv_doctor.setText(bean.getDoctorName());


        // Both listeners are set again on every bind, so a recycled holder opens the record it now
        // shows rather than its earlier one. The bean captured here is the one read for this
        // position.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CheckRecipeActivity.class).putExtra("id", bean.getId()));
            }
        });

        holder.bt_call_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                IMUserInfoUtils.updataInfo(mContext,bean.getDoctorIm());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search the view tree
     * again.
     */
    class RecipeListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private RelativeLayout bt_contact_doctor;
        private TextView tv_date;
        private TextView tv_commodity_name;
        private TextView tv_check_state;
        private ImageView iv_photo;
        private TextView tv_doctor;
        private TextView bt_call_doctor;

        public RecipeListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            bt_contact_doctor = itemView.findViewById(R.id.bt_contact_doctor);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            tv_check_state = itemView.findViewById(R.id.tv_check_state);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_doctor = itemView.findViewById(R.id.tv_doctor);
            bt_contact_doctor = itemView.findViewById(R.id.bt_contact_doctor);
            bt_call_doctor = itemView.findViewById(R.id.bt_call_doctor);
        }
    }
}

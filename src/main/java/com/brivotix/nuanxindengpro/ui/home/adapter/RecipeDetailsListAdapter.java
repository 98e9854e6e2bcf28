/*
 * Lists recipe records, one row each, showing approval time, product image and name, doctor name,
 * a state label, and a row of action buttons chosen by getCheckState(). Tapping a row opens
 * RecipeOrderDetailsActivity_ with the record id. Tapping a button passes that button's label and
 * the row position to the OnResultOb given to setOnResult. showButton decides which labels each
 * state gets and creatTextView builds and styles each button, so a listener must compare against
 * those exact label strings. setOnResult has to be called before any button is tapped, because the
 * click handler calls mOnResult with no check.
 */
package com.brivotix.nuanxindengpro.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultOb;
import com.brivotix.nuanxindengpro.ui.home.RecipeOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.mall.entity.RecipeEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class RecipeDetailsListAdapter extends RecyclerView.Adapter<RecipeDetailsListAdapter.RecipeListHolder> {
    private Context mContext;
    private List<RecipeEntity.ObjectBean> mData;
    /**
     * Receives the tapped button's label and row position from every button this adapter creates.
     */
    private OnResultOb mOnResult;

    public RecipeDetailsListAdapter setData(List<RecipeEntity.ObjectBean> data) {
        mData = data;
        notifyDataSetChanged();
        return this;
    }

    public RecipeDetailsListAdapter setOnResult(OnResultOb onResult){
        mOnResult = onResult;
        return this;
    }

    public RecipeDetailsListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecipeListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the item layout's own size
        // parameters apply, while RecyclerView still does the attaching.
        return new RecipeListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recipe_details_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeListHolder holder, int position) {
        RecipeEntity.ObjectBean objectBean=mData.get(position);
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, RecipeOrderDetailsActivity_.class);
                // The details screen receives the record id under the key "id".
                intent.putExtra("id", objectBean.getId());
                mContext.startActivity(intent);
            }
        });
        // Buttons are rebuilt on every bind, so a row's actions always follow the state of the
        // record it now shows.
        showButton(holder.button_layout, objectBean, position);

        holder.tv_time.setText(objectBean.getApprovalTime());
        Glide.with(mContext).load(objectBean.getProductImg()).apply(Utils.getGlideOptions()).into(holder.icon);
        holder.tv_commodity_name.setText(objectBean.getProductName());
        holder.tv_name.setText(objectBean.getDoctorName());

        // checkState: 1=待处理 2=待审核 3=已拒绝 4=已完成
        switch (objectBean.getCheckState()){
            case 1:
                holder.tv_state.setText("待处理");
                break;
            case 2:
                holder.tv_state.setText("待审核");
                break;
            case 3:
                holder.tv_state.setText("已拒绝");
                break;
            case 4:
                holder.tv_state.setText("已完成");
                break;
        }
    }

    private void showButton(LinearLayout button_layout, RecipeEntity.ObjectBean objectBean, int position) {
        // Clearing first is needed because holders are recycled; without it, a reused row would
        // keep the previous record's buttons and add the new ones after them.
        button_layout.removeAllViews();
        switch (objectBean.getCheckState()) {
            // State 1 gets three buttons in the order "拒绝", "通过", "私信患者", while states 2, 3 and 4
            // each get only "私信患者".
            case 1:
                button_layout.addView(creatTextView(new String("拒绝"), position));
                button_layout.addView(creatTextView(new String("通过"), position));
                button_layout.addView(creatTextView(new String("私信患者"), position));
                break;
            case 2:
                button_layout.addView(creatTextView(new String("私信患者"), position));
                break;
            case 3:
                button_layout.addView(creatTextView(new String("私信患者"), position));
                break;
            case 4:
                button_layout.addView(creatTextView(new String("私信患者"), position));
                break;
        }
    }

    /**
     * Builds one button 80dp wide with an 8dp left margin, centred text, and 10dp horizontal and
     * 8dp vertical padding, then sends clicks to mOnResult.
     */
    private TextView creatTextView(String text, int position) {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(80), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dip2px(8), 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setPadding(Utils.dip2px(10), Utils.dip2px(8), Utils.dip2px(10), Utils.dip2px(8));
        // The label decides the look: "私信患者" gets the yellow background with white text, and any
        // other label gets the gray background with dark gray text.
        if (text.equals("私信患者")) {
            textView.setBackgroundResource(R.drawable.bg_yellow_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.bg_gray_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_666666));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when the row was bound, and the label is read
                // back from the view, so it equals the text passed in.
                mOnResult.onResult(textView.getText(),position);
            }
        });
        return textView;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the row's child views, found once when the holder is created.
     */
    class RecipeListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private TextView tv_time;
        private ImageView icon;
        private TextView tv_commodity_name;
        private TextView tv_name;
        private TextView tv_state;
        private LinearLayout button_layout;

        public RecipeListHolder(@NonNull View itemView) {
            super(itemView);

            item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            icon = (ImageView) itemView.findViewById(R.id.icon);

            tv_commodity_name = (TextView) itemView.findViewById(R.id.tv_commodity_name);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

            tv_state = (TextView) itemView.findViewById(R.id.tv_state);

            button_layout = (LinearLayout) itemView.findViewById(R.id.button_layout);
        }
    }
}

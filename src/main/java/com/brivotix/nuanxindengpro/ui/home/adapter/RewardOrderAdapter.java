/*
 * Lists paid consultation orders, one row each. A row shows the order number, buyer avatar and
 * nickname, purchase time, title, order and paid amounts, answer way and order state, and for
 * completed orders the buyer's evaluation. Tapping a row opens ForOrderDetailsActivity_ with the
 * order id. Action buttons are chosen by getOrderState() in showButton and built by creatTextView,
 * and they pass their label and row position to the OnResultOb given to setOnResult. Because
 * holders are recycled, onBindViewHolder first resets the rating bar and the state color to
 * defaults and then applies each state's changes, so nothing carries over from a previous order.
 * setOnResult must be called before any button is tapped.
 */
package com.brivotix.nuanxindengpro.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultOb;
import com.brivotix.nuanxindengpro.ui.fragment.entity.ForOrderListEntity;
import com.brivotix.nuanxindengpro.ui.home.ForOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RewardOrderAdapter extends RecyclerView.Adapter<RewardOrderAdapter.RewardOrderHolder> {
    private Context mContext;
    private List<ForOrderListEntity.ObjectBean> mData;
    /**
     * Receives the label and row position of every tapped action button; the listener tells
     * actions apart only by the label text.
     */
    private OnResultOb mOnResult;

    public RewardOrderAdapter setData(List<ForOrderListEntity.ObjectBean> data) {
        mData = data;
        notifyDataSetChanged();
        return this;
    }

    public RewardOrderAdapter setOnResult(OnResultOb onResult){
        mOnResult = onResult;
        return this;
    }

    public RewardOrderAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RewardOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RewardOrderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reward_order_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RewardOrderHolder holder, int position) {
        // Indexing is in range because getItemCount limits positions to mData.size().
        ForOrderListEntity.ObjectBean objectBean = mData.get(position);

        holder.mFragmentList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ForOrderDetailsActivity_.class);
                // The details screen receives the order id under the key "orderId".
                intent.putExtra("orderId", objectBean.getId());
                mContext.startActivity(intent);
            }
        });

        holder.tv_number.setText(objectBean.getSn());
        Glide.with(mContext).load(objectBean.getAvatar()).apply(Utils.getGlideOptions()).into(holder.img_tupian);
        holder.tv_logged_in.setText(objectBean.getNickName());
        holder.tv_date.setText(objectBean.getBuyTime());
        holder.tv_name.setText(objectBean.getTitle());
        // Both amounts show "¥" followed by Utils.double_00 of the value: this line uses
        // getOrderMoney, and the next line uses getPayMoney.
        holder.tv_money.setText("¥" + Utils.double_00(objectBean.getOrderMoney()));
        holder.tv_all.setText("¥" + Utils.double_00(objectBean.getPayMoney()));

        // The rating bar's height is set from Utils.getStarHeight on every bind. The cast requires
        // its parent to be a RelativeLayout, or it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_star.getLayoutParams();
        layoutParams.height = Utils.getStarHeight();
        holder.tv_star.setLayoutParams(layoutParams);
        // Buttons are rebuilt on every bind, so a row's actions always follow the state of the
        // order it now shows.
        showButton(holder.button_layout, objectBean, position);
        // answerWay: 1=语音 2=文字 3=视频
        switch (objectBean.getAnswerWay()) {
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
        // Both resets must come before the state switch; otherwise a holder last used for a rated,
        // completed order would keep showing stars and the gray state color on an order of another
        // state.
        holder.tv_star.setVisibility(View.GONE);
        holder.tv_state.setTextColor(holder.defaultStateColor);
        // orderState: 1=待服务 2=咨询中 3=已完成
        switch (objectBean.getOrderState()) {
            case 1:
                holder.tv_state.setText("待服务");
                holder.score_title.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_state.setText("咨询中");
                holder.score_title.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_state.setText("已完成");
                // Only completed orders get the lighter gray state text and a visible evaluation
                // area.
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                holder.score_title.setVisibility(View.VISIBLE);
                // evaluateState 1 and 3 each show a fixed evaluation text with the stars hidden,
                // and only state 2 shows the rating bar.
                if (objectBean.getEvaluateState() == 1) {
                    holder.tv_the_number_of_help.setText("评价: 该用户暂未进行评价");
                    holder.tv_star.setVisibility(View.GONE);
                }
                // evaluateState 2 shows getRate() as stars and clears the evaluation text.
                if (objectBean.getEvaluateState() == 2) {
                    holder.tv_the_number_of_help.setText("");
                    holder.tv_star.setVisibility(View.VISIBLE);
                    holder.tv_star.setRating(objectBean.getRate());
                }
                if (objectBean.getEvaluateState() == 3) {
                    holder.tv_the_number_of_help.setText("评价: 该用户已默认好评");
                    holder.tv_star.setVisibility(View.GONE);

                }
                break;
        }
    }

    private void showButton(LinearLayout button_layout, ForOrderListEntity.ObjectBean objectBean, int position) {
        // Cleared first so that a recycled row drops the previous order's buttons instead of
        // adding new ones after them.
        button_layout.removeAllViews();
        switch (objectBean.getOrderState()) {
            // State 1 gets only "私信". State 2 gets "完成问诊", "重新发起" and "私信", in that order. State 3
            // adds nothing, so the button row stays empty.
            case 1:
                button_layout.addView(creatTextView(new String("私信"), position));
                break;
            case 2:
                button_layout.addView(creatTextView(new String("完成问诊"), position));
                button_layout.addView(creatTextView(new String("重新发起"), position));
                button_layout.addView(creatTextView(new String("私信"), position));
                break;
            case 3:

                break;
        }
    }

    /**
     * Builds one button 80dp wide with an 8dp left margin, centred text, and 10dp horizontal and
     * 8dp vertical padding. "私信" gets the yellow background with white text, and any other label
     * gets the gray background with dark gray text.
     */
    private TextView creatTextView(String text, int position) {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(80), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dip2px(8), 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setPadding(Utils.dip2px(10), Utils.dip2px(8), Utils.dip2px(10), Utils.dip2px(8));
        if (text.equals("私信")) {
            textView.setBackgroundResource(R.drawable.bg_yellow_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.bg_gray_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_666666));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when the row is bound, and the label read back from the view
                // equals the text passed in.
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
     * Holds the row's child views, found once when the holder is created, plus the state label's
     * starting color.
     */
    class RewardOrderHolder extends RecyclerView.ViewHolder {
        private LinearLayout mFragmentList;
        private TextView tv_number;
        private TextView tv_state;
        private CircleImageView img_tupian;
        private TextView tv_logged_in;
        private TextView tv_date;
        private TextView tv_name;
        private TextView tv_money;
        private TextView tv_way;
        private TextView tv_all;
        private RatingBar tv_star;
        private LinearLayout button_layout;
        private RelativeLayout score_title;
        private TextView tv_the_number_of_help;
        private ColorStateList defaultStateColor;

        public RewardOrderHolder(@NonNull View itemView) {
            super(itemView);

            mFragmentList = (LinearLayout) itemView.findViewById(R.id.mFragmentList);

            tv_number = (TextView) itemView.findViewById(R.id.tv_number);

            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            // The color is read right after lookup, before any bind changes it, so
            // onBindViewHolder can restore the layout's original state color for orders that are
            // not completed.
            defaultStateColor = tv_state.getTextColors();

            img_tupian = (CircleImageView) itemView.findViewById(R.id.img_tupian);

            tv_logged_in = (TextView) itemView.findViewById(R.id.tv_logged_in);

            tv_date = (TextView) itemView.findViewById(R.id.tv_date);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

            tv_money = (TextView) itemView.findViewById(R.id.tv_money);

            tv_way = (TextView) itemView.findViewById(R.id.tv_way);

            tv_all = (TextView) itemView.findViewById(R.id.tv_all);

            tv_star = (RatingBar) itemView.findViewById(R.id.tv_star);

            button_layout = (LinearLayout) itemView.findViewById(R.id.button_layout);

            score_title = (RelativeLayout) itemView.findViewById(R.id.score_title);

            tv_the_number_of_help = (TextView) itemView.findViewById(R.id.tv_the_number_of_help);


        }
    }
}

/*
 * Binds orders from CounsultOrderEntity data to rows of item_listern_order_list_item. Each row
 * shows the number, user, avatar, amount, time, type, age, way and state, and opens
 * ListernOrderDetailsActivity_ with the order id when the detail area is tapped. Each bind
 * rebuilds the action buttons from the order state through showButton. A tapped button passes its
 * label and row position to the OnResultOb given to setOnResult. The holder keeps tv_state's
 * original colors so recycled rows can undo the gray used for states 4 and 5.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.my_interface.OnResultOb;
import com.brivotix.nuanxindengpro.ui.fragment.entity.CounsultOrderEntity;
import com.brivotix.nuanxindengpro.ui.home.ListernOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ListernOrderAdapter extends RecyclerView.Adapter<ListernOrderAdapter.ListernOrderHolder> {
    private List<CounsultOrderEntity.ObjectBean> mData;//数据集合
    private Context mContext;//上下文
    private OnResultInt mOnResultInt;
    private OnResultOb mOnResult;

    public ListernOrderAdapter(Context context) {
        mContext = context;
    }
    public ListernOrderAdapter setOnResultInt(OnResultInt onResultInt){
        this.mOnResultInt=onResultInt;
        return this;
    }

    public ListernOrderAdapter setOnResult(OnResultOb onResult){
        this.mOnResult=onResult;
        return this;
    }
    /**
     * 设置数据
     */
    public ListernOrderAdapter setData(List<CounsultOrderEntity.ObjectBean> data) {
        // Keeps the caller's list and redraws all rows, which rebinds the buttons with fresh
        // positions.
        this.mData = data;
        notifyDataSetChanged();
        return this;
    }


    /**
     * @return viewHolder
     * 创建viewHolder
     */
    @NonNull
    @Override
    public ListernOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent. View lookups happen once, in the holder.
        ListernOrderHolder holder = new ListernOrderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_listern_order_list_item, null, false));
        return holder;
    }

    private String[] strings = {"全部", "待付款", "待确认", "待服务", "咨询中", "待评价", "已完成", "已取消",};

    /**
     * @param holder viewHolder赋值
     */
    @Override
    public void onBindViewHolder(@NonNull ListernOrderHolder holder, final int pos) {
        // bean is final so the detail listener can read its id at tap time.
        final CounsultOrderEntity.ObjectBean bean = mData.get(pos);//data数据
        //详情查看
        holder.bt_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, ListernOrderDetailsActivity_.class);
                // The order id travels to the detail screen under the key "id".
                intent.putExtra("id",bean.getId());
                mContext.startActivity(intent);
            }
        });
        // showButton runs first and resets tv_state's color. The texts set below do not touch
        // color.
        showButton(holder.button_layout, bean,pos,holder);//操作按钮显示
        holder.tv_number.setText(bean.getSn());
        holder.tv_logged_in.setText(bean.getNickName());
        Glide.with(mContext).load(bean.getUserAvatar()).apply(Utils.getGlideOptions()).into(holder.img_tupian);//展示头像
        holder.tv_money.setText("¥" + bean.getPayMoney());
        holder.tv_time.setText(bean.getServiceTimeStr());
        holder.tv_nikename.setText(bean.getUserName());
        holder.tv_type.setText(bean.getQuestionType());
        // Age gets the 岁 suffix, so 25 becomes "25岁".
        holder.tv_age.setText(bean.getUserAge() + "岁");
        // Both tv_money and tv_all show payMoney unformatted after "¥".
        holder.tv_all.setText("¥" + bean.getPayMoney());
        bean.getConsultWay();
        holder.tv_way.setText(bean.getConsultWayStr());
        bean.getOrderState();
        holder.tv_state.setText(bean.getOrderStateStr());


    }


    private void showButton(LinearLayout linearLayout, CounsultOrderEntity.ObjectBean bean, int pos, ListernOrderHolder holder) {
       // Recycled holders still carry the previous order's buttons, so those are removed before
       // new ones are added.
       linearLayout.removeAllViews();//移除全部
        // Puts back the colors captured when the holder was built, so gray from an earlier state 4
        // or 5 order does not stick.
        holder.tv_state.setTextColor(holder.stateColors);

        // This method never changes the button row's visibility. For example, state 2 adds "发起服务"
        // and "私信", while states 4 and 5 leave the row empty and only gray the state text.
        switch (bean.getOrderState()) {
            case 1://待确认
                linearLayout.addView(creatTextView("取消接单", pos));
                linearLayout.addView(creatTextView("确认接单", pos));
                linearLayout.addView(creatTextView("私信", pos));
                break;
            case 2://待服务
                linearLayout.addView(creatTextView("发起服务", pos));
                linearLayout.addView(creatTextView("私信", pos));
                break;
            case 3://服务中
                linearLayout.addView(creatTextView("完成咨询", pos));
                linearLayout.addView(creatTextView("重新发起", pos));
                linearLayout.addView(creatTextView("私信", pos));
                break;
            case 4://待评价
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                break;
            case 5://已完成
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                break;
            default:

                break;
        }
    }

    /**
     * Each button is 80 wide via Utils.dip2px, with a left margin of 8 and padding of 10 by 8.
     * Buttons line up from the left with a gap before each one.
     */
    private TextView creatTextView(String s, int pos) {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(80), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dip2px(8), 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(s);
        textView.setPadding(Utils.dip2px(10), Utils.dip2px(8), Utils.dip2px(10), Utils.dip2px(8));
        // Only "私信" gets the yellow background and white text. All other labels are gray with dark
        // gray text.
        if (s.equals("私信")) {
            textView.setBackgroundResource(R.drawable.bg_yellow_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.bg_gray_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_666666));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the label and row position are reported, so the label text is what
                // distinguishes the buttons. mOnResult is read at click time and must be set by
                // then.
                mOnResult.onResult(textView.getText(),pos);
            }
        });
        return textView;
    }

    /**
     * @return 返回list大小 适配显示
     */
    @Override
    public int getItemCount() {
        // Zero rows while the list is null.
        return mData == null ? 0 : mData.size();
    }

    private void counsultHolder(View view) {}

    /**
     * 自定义ViewHolder 自定义控件初始化
     */
    class ListernOrderHolder extends RecyclerView.ViewHolder {
        private LinearLayout bt_intro;
        private TextView tv_number;
        private TextView tv_state;
        private CircleImageView img_tupian;
        private TextView tv_money;
        private TextView tv_time;
        private TextView tv_way;
        private TextView tv_nikename;
        private TextView tv_age;
        private TextView tv_type;
        private TextView tv_all;
        private TextView tv_logged_in;
        private LinearLayout button_layout;
        /**
         * tv_state's text colors as inflated, captured once per holder.
         */
        private ColorStateList stateColors;

        public ListernOrderHolder(@NonNull View itemView) {
            super(itemView);
            bt_intro = itemView.findViewById(R.id.bt_intro);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_state = itemView.findViewById(R.id.tv_state);
            img_tupian = itemView.findViewById(R.id.img_tupian);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_way = itemView.findViewById(R.id.tv_way);
            tv_nikename = itemView.findViewById(R.id.tv_nikename);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_all = itemView.findViewById(R.id.tv_all);
            tv_logged_in = itemView.findViewById(R.id.tv_logged_in);
            button_layout = itemView.findViewById(R.id.button_layout);
            stateColors = tv_state.getTextColors();
        }
    }


}

/*
 * Lists doctors for selection and reports which action a user tapped on a row. setData supplies
 * the doctor beans, and onBindViewHolder turns each bean's fields into display text and wires the
 * two buttons. The buttons call the listener set through setOnResultInt with the row position and
 * an action code. That listener is shared by all rows, so it has to be set before any button can
 * be tapped.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.shopping_cart.entity.HotDoctorListEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class SelectDoctorListAdapter extends RecyclerView.Adapter<SelectDoctorListAdapter.DoctorViewHolder>{
    private Context mContext;

    /**
     * Held by reference from setData; null means no rows.
     */
    private List<HotDoctorListEntity.ObjectBean> mData;

    private OnResultInt mOnResultInt;

    private int doctorType = 1;

    public SelectDoctorListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<HotDoctorListEntity.ObjectBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public SelectDoctorListAdapter setDoctorType(int type) {
        doctorType = type;
        return this;
    }

    /**
     * Must be set before a row button is tapped, since the click handlers call it without a null
     * check.
     */
    public void setOnResultInt(OnResultInt listener) {
        mOnResultInt = listener;
    }

    @NonNull
    @Override
    public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DoctorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_doctor_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorViewHolder viewhoulder, int i) {
        HotDoctorListEntity.ObjectBean data = mData.get(i);
        Glide.with(mContext).load(data.getAvatar()).apply(Utils.getGlideOptions()).into(viewhoulder.img_icon);
        // Only a loginState of exactly 1 counts as online; 0 or any other value shows the offline
        // text.
        viewhoulder.tv_online.setText(data.getLoginState() == 1 ? "在线":"不在线");
        viewhoulder.tv_name.setText(data.getDoctorName());
        // Numbers are joined into fixed phrases, e.g. workAge 5 gives "从业5年" and helpNum 120 gives
        // "已帮助120人".
        viewhoulder.tv_age.setText("从业" + data.getWorkAge() + "年");
        viewhoulder.tv_introduction_of_consultant.setText(data.getCertificateStr());
        viewhoulder.tv_consultant_label.setText(data.getFieldStr());
        viewhoulder.tv_the_number_of_help.setText("已帮助" + data.getHelpNum() + "人");
        // userScore is a float, so a score of 5 prints as "用户打分5.0分" while 4.5 prints as
        // "用户打分4.5分".
        viewhoulder.tv_user_ratings.setText("用户打分" + data.getUserScore() + "分");
        // The handler captures the position i from bind time. Action code 2 means prescribe and 1
        // means call the doctor, so the listener tells rows apart by position and actions by the
        // second argument.
        viewhoulder.bt_prescribe.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnResultInt.onResult(i,2);//开处方
                    }
                }
        );

        viewhoulder.bt_call_doctor.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnResultInt.onResult(i,1);//呼叫医生
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    /**
     * Views are found once per holder; bt_prescribe and bt_call_doctor are TextViews that act as
     * buttons through the click listeners set in onBindViewHolder.
     */
    class DoctorViewHolder extends RecyclerView.ViewHolder{

        LinearLayout bt_layout;
        TextView tv_online;
        ImageView img_icon;
        TextView tv_name, tv_age;
        TextView tv_introduction_of_consultant, tv_consultant_label;
        TextView tv_the_number_of_help, tv_user_ratings;
        TextView bt_prescribe, bt_call_doctor;

        public DoctorViewHolder(@NonNull View itemView) {
            super(itemView);

            bt_layout = itemView.findViewById(R.id.bt_layout);
            tv_online = itemView.findViewById(R.id.tv_online);//在线或者不在线
            img_icon = itemView.findViewById(R.id.img_icon);//头像
            tv_name = itemView.findViewById(R.id.tv_name);//人名
            tv_age = itemView.findViewById(R.id.tv_age);//从业年数
            tv_introduction_of_consultant = itemView.findViewById(R.id.tv_introduction_of_consultant);//咨询简介
            tv_consultant_label = itemView.findViewById(R.id.tv_consultant_label);//咨询label
            tv_the_number_of_help = itemView.findViewById(R.id.tv_the_number_of_help);//已帮助多少人
            tv_user_ratings = itemView.findViewById(R.id.tv_user_ratings);//用户打分
            bt_prescribe = itemView.findViewById(R.id.bt_prescribe);//开处方
            bt_call_doctor = itemView.findViewById(R.id.bt_call_doctor);//呼叫医生
        }
    }
}

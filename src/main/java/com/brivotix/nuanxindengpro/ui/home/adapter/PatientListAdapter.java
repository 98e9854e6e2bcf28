/*
 * Binds a list of patient records to rows that each show an avatar, a nickname, a gender, an age
 * and a button that passes the patient's IM user to IMUserInfoUtils.updataInfo. setData replaces
 * the whole list and redraws every row. getItemCount reports zero until a list is given, so
 * binding never runs on a null list. Each row's child views are found once in PatientListHolder
 * and reused by onBindViewHolder.
 */
package com.brivotix.nuanxindengpro.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.PatientEntity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.utils.pay.IMUserInfoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PatientListAdapter extends RecyclerView.Adapter<PatientListAdapter.PatientListHolder> {
    private Context mContext;
    private List<PatientEntity.ObjectBean> mData;

    /**
     * Replaces the list reference and redraws all rows, then returns the adapter so this call can
     * be chained after the constructor.
     */
    public PatientListAdapter setData(List<PatientEntity.ObjectBean> data) {
        mData = data;
        notifyDataSetChanged();
        return this;
    }

    public PatientListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public PatientListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PatientListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_patient_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PatientListHolder holder, int position) {
        // Indexing is in range because getItemCount limits positions to mData.size().
        PatientEntity.ObjectBean objectBean = mData.get(position);
        Glide.with(mContext).load(objectBean.getAvatar()).apply(Utils.getGlideOptions()).into(holder.print);
        holder.tv_name.setText(objectBean.getNickName());
        // A getSex() of 1 shows "女", and any other value, including 0, shows "男".
        holder.tv_gender.setText(objectBean.getSex() == 1 ? "女" : "男");
        // The age number has "岁" appended directly, so an age of 30 shows as "30岁".
        holder.tv_age.setText(objectBean.getAge() + "岁");

        // A new listener is set on every bind, so a recycled row calls out with the patient it now
        // shows and not the one it held before.
        holder.call_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMUserInfoUtils.updataInfo(mContext, objectBean.getUserIm());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's child views once at creation, so binding does no view lookups.
     */
    class PatientListHolder extends RecyclerView.ViewHolder {
        private de.hdodenhof.circleimageview.CircleImageView print;
        private TextView tv_name;
        private TextView tv_gender;
        private TextView tv_age;
        private TextView call_im;
        private LinearLayout tv_private_letter;

        public PatientListHolder(@NonNull View itemView) {
            super(itemView);

            print = (CircleImageView) itemView.findViewById(R.id.print);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

            tv_gender = (TextView) itemView.findViewById(R.id.tv_gender);

            tv_age = (TextView) itemView.findViewById(R.id.tv_age);

            call_im = (TextView) itemView.findViewById(R.id.call_im);

            tv_private_letter = (LinearLayout) itemView.findViewById(R.id.tv_private_letter);
        }
    }
}

/*
 * Lists recent chat conversations from the NIM library's RecentContact records. Each row shows an
 * avatar, the last content, a display name, a time and an unread badge. A second list of service
 * records is matched to each conversation by comparing the contact id with the record's user IM
 * id. When a matching record has remaining minutes, the row gets a tag with that count, and the
 * tap handler uses the record's consult and answer ways to choose which IMUserInfoUtils.updataInfo
 * overload to call. setData sets both lists together.
 */
package com.brivotix.nuanxindengpro.ui.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.pay.IMUserInfoUtils;
import com.netease.nim.uikit.business.recent.holder.SeviceInfoEntity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentListAdapter extends RecyclerView.Adapter<RecentListAdapter.MassageViewHolder> {
    private Context mContext;
    private List<RecentContact> mData;
    /**
     * Starts as an empty list so the size checks in bind work before setData; a null list passed
     * to setData would make those size() calls throw.
     */
    private List<SeviceInfoEntity.ObjectBean> serviceList = new ArrayList<>();

    public RecentListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Both lists are replaced together and one refresh redraws all rows, so rows always match the
     * records against the current service list.
     */
    public RecentListAdapter setData(List<RecentContact> data, List<SeviceInfoEntity.ObjectBean> list) {
        this.mData = data;
        this.serviceList = list;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public MassageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MassageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recent_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MassageViewHolder holder, int position) {
        final RecentContact bean = mData.get(position);
        // The avatar is loaded by contact id, and UserInfoHelper resolves the display name from
        // that id plus the session type.
        holder.icon.loadBuddyAvatar(bean.getContactId());
        holder.tv_context.setText(bean.getContent());
        String showName = UserInfoHelper.getUserTitleName(bean.getContactId(), bean.getSessionType());
        holder.tv_name.setText(showName);
        String time = TimeUtil.getTimeShowString(bean.getTime(), true);
        holder.tv_date.setText(time);
        // Cleared before matching so a reused row does not keep the previous conversation's tag.
        holder.tv_tag.setText("");
        if (serviceList.size() > 0) {
            // The loop does not stop at the first match, so the last matching record with nonzero
            // minutes sets the tag. With two records for one contact holding 5 and then 12
            // minutes, the row shows 12.
            for (int i = 0; i < serviceList.size(); i++) {
                if (bean.getContactId().equals(serviceList.get(i).getUserIm())) {
                    if (serviceList.get(i).getSurplusMinute() != 0) {
                        holder.tv_tag.setText("(剩余" + serviceList.get(i).getSurplusMinute() + "分钟)");
                    }
                }

            }
        }


        // An unread count of 3 shows "3"; zero hides the badge and removes its space.
        if (bean.getUnreadCount() > 0) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText(bean.getUnreadCount() + "");
        } else {
            holder.tv_num.setVisibility(View.GONE);

        }
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first record that matches the contact, has consult way 4 or answer way 2,
                // and has nonzero minutes triggers the call with 100 and returns early.
                if (serviceList.size() > 0) {
                    for (SeviceInfoEntity.ObjectBean bean1 : serviceList) {
                        if (bean.getContactId().equals(bean1.getUserIm()) && (bean1.getConsultWay() == 4 || bean1.getAnswerWay() == 2)) {
                            if (bean1.getSurplusMinute() != 0) {

                                IMUserInfoUtils.updataInfo(mContext, bean.getContactId(), 100);

                                return;
                            }
                        }


                    }
                }
                // Reached when no record qualifies, including an empty service list; the
                // single-argument-plus-context overload is used.
                IMUserInfoUtils.updataInfo(mContext, bean.getContactId());
            }
        });


    }

    private boolean isAvchat(RecentContact bean) {
        if (serviceList.size() > 0) {
            for (int i = 0; i < serviceList.size(); i++) {
                if (bean.getContactId().equals(serviceList.get(i).getDoctorIm())) {
                    if (serviceList.get(i).getType() != 1) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    private int getServerTime(RecentContact bean) {
        if (serviceList.size() > 0) {
            for (int i = 0; i < serviceList.size(); i++) {
                if (bean.getContactId().equals(serviceList.get(i).getUserIm()) && serviceList.get(i).getType() == 1) {
                    return serviceList.get(i).getSurplusMinute();
                }
            }
        }
        return 0;
    }


    @Override
    public int getItemCount() {
        // A null conversation list counts as empty, so bind never indexes a null mData.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Caches the row's views, including the library's HeadImageView for avatars, once per inflated
     * row.
     */
    class MassageViewHolder extends RecyclerView.ViewHolder {
        HeadImageView icon;
        TextView tv_name;
        TextView tv_date;
        TextView tv_context;
        TextView tv_tag;
        LinearLayout item_layout;
        TextView tv_num;

        public MassageViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_context = itemView.findViewById(R.id.tv_context);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            item_layout = itemView.findViewById(R.id.item_layout);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }


}

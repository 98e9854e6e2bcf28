/*
 * Shows logistics tracking entries as rows in a RecyclerView. The caller passes the list to
 * setData, which keeps that reference and redraws every row. Until then the list is null and the
 * adapter reports no rows. Each bound row shows the entry's text and picks a status icon by
 * whether that text contains 签收. It also splits the entry's timestamp into a month-day part and an
 * hour-minute part.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.after_sale.entity.LogisticsInfoEntity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckTheLogisticsAdapter extends RecyclerView.Adapter<CheckTheLogisticsAdapter.CheckTheLogisticsHolder> {
    private Context mContext;
    /**
     * Kept by reference, so changes the caller makes to the list appear only after the next
     * notify; it is null until setData runs.
     */
    private List<LogisticsInfoEntity.ObjectBean.DataBean> mData;

    public CheckTheLogisticsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<LogisticsInfoEntity.ObjectBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CheckTheLogisticsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckTheLogisticsHolder checkTheLogisticsHolder = new CheckTheLogisticsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_the_logistics_list_item, null, false));
        return checkTheLogisticsHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckTheLogisticsHolder holder, int position) {
        LogisticsInfoEntity.ObjectBean.DataBean dataBean = mData.get(position);
        holder.tv_logistics_info.setText(dataBean.getContext());
        // Text containing 签收 gets the f_icon_ok image, and every other entry gets
        // ic_logistics_state, so the icon depends only on the text.
        if (dataBean.getContext().contains("签收")) {
            holder.img_state.setBackgroundResource(R.mipmap.f_icon_ok);
        } else {
            holder.img_state.setBackgroundResource(R.mipmap.ic_logistics_state);
        }
        try {
            String time = dataBean.getTime();
            // The time string must match yyyy-MM-dd HH:mm:ss. A value ending in 14:07:09 gives
            // 14:07 in tv_time, and its MM-dd part goes to tv_date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //2、解析字符串
            Date date = dateFormat.parse(time);
            //3、指定模板
            SimpleDateFormat f = new SimpleDateFormat("MM-dd");

            SimpleDateFormat t = new SimpleDateFormat("HH:mm");
            //4、使用模板转化时间
            String strDate = f.format(date);

            String strTime = t.format(date);

            holder.tv_date.setText(strDate);
            holder.tv_time.setText(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Covers the time before setData is called, so the list starts empty instead of failing.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Looks up the row's four views once per inflated layout, so binding only sets their content.
     */
    class CheckTheLogisticsHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_time, tv_logistics_info;
        ImageView img_state;

        public CheckTheLogisticsHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_logistics_info = itemView.findViewById(R.id.tv_logistics_info);
            img_state = itemView.findViewById(R.id.img_state);
        }
    }
}

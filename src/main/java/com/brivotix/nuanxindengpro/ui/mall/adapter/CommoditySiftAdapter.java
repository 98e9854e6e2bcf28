/*
 * Shows category names as a row of chips where at most one is selected, and tapping a chip toggles
 * its selection. The select field holds the chosen position, or -1 for none. It is read in
 * onBindViewHolder to pick the highlighted or plain style. Each tap updates select, reports the
 * tapped position through OnResultInt, and then redraws every chip. setSelect lets the caller
 * preset or clear the choice from outside, and getSelect lets the listener find out whether the
 * tap selected or cleared.
 */
package com.brivotix.nuanxindengpro.ui.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodityclassifyEntity;

import java.util.List;

public class CommoditySiftAdapter extends RecyclerView.Adapter<CommoditySiftAdapter.SiftHolder> {
    private Context mContext;
    /**
     * Starts at -1, so no chip is highlighted until one is tapped or setSelect is called.
     */
    private int select = -1;
    private List<CommodityclassifyEntity.ObjectBean> mData;
    private OnResultInt mOnResultInt;

    public CommoditySiftAdapter(Context context) {
        mContext = context;
    }

    public void setOnResultInt(OnResultInt onResultInt) {
        mOnResultInt = onResultInt;
    }

    public CommoditySiftAdapter setData(List<CommodityclassifyEntity.ObjectBean> list) {
        mData = list;
        notifyDataSetChanged();
        return this;
    }

    public int getSelect() {
        return select;
    }

    /**
     * Sets the selection without any range check and without calling the listener, then redraws
     * all chips.
     */
    public CommoditySiftAdapter setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public SiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SiftHolder(LayoutInflater.from(mContext).inflate(R.layout.textview_sift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SiftHolder holder, final int position) {
        CommodityclassifyEntity.ObjectBean bean = mData.get(position);
        holder.tv.setText(bean.getName() + "  ");
        // The selected chip gets the blue background with white text; every other chip is drawn
        // gray with dark text.
        if (position == select) {
            holder.tv.setBackgroundResource(R.drawable.bg_blue_conrner2_10);
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tv.setBackgroundResource(R.drawable.bg_gray_conner_max);
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.black_333333));
        }

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected chip clears the choice. Tapping another one moves the
                // choice there. For example, with select 2, tapping 2 sets -1, and tapping 4 sets
                // 4.
                if (select == position) {
                    select = -1;
                } else {
                    select = position;
                }

                if (mOnResultInt != null) {
                    // The tapped position is passed on both select and clear. The listener has to
                    // check getSelect to tell which happened: -1 means it was cleared.
                    mOnResultInt.onResult(position);
                }
                // A full redraw is needed so the chip that was selected before loses its
                // highlight, not just the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class SiftHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public SiftHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}

/*
 * Shows balance transactions. Each row shows a cause, a signed amount, the creation date and an
 * optional withdrawal status. Tapping a row opens ChargeMoneyActivity with the whole bean passed
 * as "info". setData keeps the list by reference, redraws it, and returns the adapter.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.BalanceDetailsEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.ChargeMoneyActivity;

import java.util.List;

public class BalanceDetailsListAdapter extends RecyclerView.Adapter<BalanceDetailsListAdapter.BalanceDetailsListHolder> {
    private Context mContext;
    private List<BalanceDetailsEntity.ObjectBean> mData;

    public BalanceDetailsListAdapter setData(List<BalanceDetailsEntity.ObjectBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    public BalanceDetailsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public BalanceDetailsListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BalanceDetailsListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_balance_details_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceDetailsListHolder holder, int position) {
        BalanceDetailsEntity.ObjectBean bean = mData.get(position);
        holder.buy_curriculum.setText(bean.getDoctorCauseStr());
        // A doctorType of 1 gets "+", and any other value gets "-". For example, amount 50 with
        // type 2 shows "-50". The amount is joined as text, so it appears in the form its own
        // string conversion produces.
        if (bean.getDoctorType() == 1) {
            holder.tv_price.setText("+" + bean.getAmount());
        } else {
            holder.tv_price.setText("-" + bean.getAmount());
        }
        holder.tv_time.setText(bean.getCreateDate());

        // Status 0 shows "withdrawal failed" in red. Status 1 shows "withdrawal processing..." in
        // gray 666666. Any other status hides the label. Every branch sets visibility because
        // holders are recycled, so a hidden label must be shown again when its row is reused.
        if (bean.getStatus() == 0) {
            holder.tv_state.setText("提现失败");
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tv_state.setVisibility(View.VISIBLE);
        } else if (bean.getStatus() == 1) {
            holder.tv_state.setText("提现处理中...");
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.black_666666));
            holder.tv_state.setVisibility(View.VISIBLE);
        } else {
            holder.tv_state.setVisibility(View.GONE);
        }

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, ChargeMoneyActivity.class);
                // The bean is passed whole as an extra, so its type must be Serializable or
                // Parcelable to match a putExtra overload.
                intent.putExtra("info", bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mData == null ? 0 : mData.size();
    }

    class BalanceDetailsListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private TextView buy_curriculum;
        private TextView tv_time;
        private TextView tv_price;
        private TextView tv_state;

        public BalanceDetailsListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            buy_curriculum = itemView.findViewById(R.id.buy_curriculum);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }
}

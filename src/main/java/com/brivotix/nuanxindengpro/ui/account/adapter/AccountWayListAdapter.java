/*
 * Shows the user's saved bank cards in a RecyclerView list and lets one be picked as the host
 * Activity's result. setData swaps in the list and redraws it. Each bound row shows the bank name
 * and a shortened card number. Tapping a row whose number is usable returns the whole row as JSON
 * under result code 101 and closes the Activity.
 */
package com.brivotix.nuanxindengpro.ui.account.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.entity.AccountWayEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class AccountWayListAdapter extends RecyclerView.Adapter<AccountWayListAdapter.AccountWayListHolder> {

    /**
     * The Activity is used both to inflate rows and to set its result and finish, so the adapter
     * must be built with the picking screen itself.
     */
    private Activity mContext;
    private List<AccountWayEntity.ObjectBean> mData;


    public AccountWayListAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list by reference and redraws every row, and returns this so the call can be
     * chained after construction. A null list shows zero rows.
     */
    public AccountWayListAdapter setData(List<AccountWayEntity.ObjectBean> list) {
        this.mData = list;
        notifyDataSetChanged();
        return this;
    }


    @NonNull
    @Override
    public AccountWayListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountWayListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_account_way_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountWayListHolder holder, int position) {

        AccountWayEntity.ObjectBean bean = mData.get(position);
        holder.tv_bank_name.setText(bean.getBankName());

        String cardNum = bean.getCardNum();
        // Once the number has at least four characters only its last four are shown, e.g.
        // "6222021234" shows "1234". Shorter values appear unchanged.
        if (cardNum.length() > 3) {
            String substring = cardNum.substring(cardNum.length() - 4, cardNum.length());
            holder.tv_card.setText(substring);
        } else {
            holder.tv_card.setText(cardNum);
        }


        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row is returned only if its number is non-empty and passes Utils.isNumeric.
                // Otherwise an invalid-card toast is shown and the screen stays open.
                if (bean.getCardNum().length() > 0 && Utils.isNumeric(bean.getCardNum())) {
                    Intent intent = new Intent();
                    intent.putExtra("bankInfo", JSON.toJSONString(bean));
                    mContext.setResult(101, intent);
                    mContext.finish();
                } else {
                    Toast.makeText(mContext, "无效的银行卡", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class AccountWayListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private TextView tv_bank_name;
        private TextView tv_card;

        public AccountWayListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            tv_bank_name = itemView.findViewById(R.id.tv_bank_name);
            tv_card = itemView.findViewById(R.id.tv_card);
        }
    }

}

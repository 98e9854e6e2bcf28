/*
 * Lists bank names and returns the tapped one to the caller. Each row is a single text view. A tap
 * puts the name under the extra "bankName", sets result code 104 on the host Activity and finishes
 * it.
 */
package com.brivotix.nuanxindengpro.ui.account.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.entity.BankListEntity;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.AccountWayListHolder> {

    /**
     * Held as an Activity rather than a plain Context because a tap sets its result and closes it.
     */
    private Activity mContext;

    public BankListAdapter(Activity context) {
        this.mContext = context;
    }

    private List<BankListEntity.ObjectBean> mData;

    /**
     * Holds the list by reference and refreshes all rows. A null list yields an empty view.
     */
    public BankListAdapter setData(List<BankListEntity.ObjectBean> list) {
        this.mData = list;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public AccountWayListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountWayListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_only_textview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountWayListHolder holder, int position) {


        BankListEntity.ObjectBean bean = mData.get(position);
        holder.text.setText(bean.getName());
        // The listener sits on the text view, so only taps that land on the text select the bank.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("bankName", bean.getName());
                mContext.setResult(104, intent);
                mContext.finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class AccountWayListHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public AccountWayListHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

}

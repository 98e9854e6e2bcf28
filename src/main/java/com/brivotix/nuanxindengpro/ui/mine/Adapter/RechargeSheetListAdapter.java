/*
 * Fills a RecyclerView with ten rows of the recharge sheet item layout. Binding changes nothing,
 * so every row shows the layout exactly as it was inflated.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivotix.nuanxindengpro.R;

public class RechargeSheetListAdapter extends RecyclerView.Adapter<RechargeSheetListAdapter.RechargeSheetListHolder> {
    private Context mContext;
    public RechargeSheetListAdapter(Context context){
        this.mContext=context;
    }
    @NonNull
    @Override
    public RechargeSheetListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the item root's XML size is not resolved against the list.
        return new RechargeSheetListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_sheet_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeSheetListHolder holder, int i) {

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at ten and does not depend on any data.
        return 10;
    }
    class RechargeSheetListHolder extends RecyclerView.ViewHolder{
        private LinearLayout pay_for_wate;
        public RechargeSheetListHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

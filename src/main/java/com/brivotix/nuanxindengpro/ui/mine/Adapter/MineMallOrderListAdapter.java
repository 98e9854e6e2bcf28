/*
 * Wires the mall-order item layout into a RecyclerView adapter whose count is zero, so no rows are
 * created or bound while getItemCount returns 0. The holder keeps only its root view.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivotix.nuanxindengpro.R;

public class MineMallOrderListAdapter extends RecyclerView.Adapter<MineMallOrderListAdapter.MineMallOrderListHolder> {

    private Context mContext;

    public MineMallOrderListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MineMallOrderListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MineMallOrderListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_mall_order_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MineMallOrderListHolder mineMallOrderListHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // With zero rows, the RecyclerView never calls onCreateViewHolder or onBindViewHolder.
        return 0;
    }

    class MineMallOrderListHolder extends RecyclerView.ViewHolder{

        public MineMallOrderListHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

/*
 * Supplies five rows of item_refunded_list_item to a RecyclerView with no backing data. Binding
 * sets nothing, so every row shows the layout as inflated. Each holder looks up its item layout,
 * product image and price views once, when it is created.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

public class RefundedListAdapter extends RecyclerView.Adapter <RefundedListAdapter.RefundedListHolder> {

    private Context mContext;
    public RefundedListAdapter(Context context) {
        mContext=context;
    }

    @NonNull
    @Override
    public RefundedListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefundedListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refunded_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RefundedListHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant row count; with no data list there is nothing else to size the list by.
        return 5;
    }

    /**
     * Keeps the row's views so binding can reach them without searching the view tree again.
     */
    class RefundedListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private ImageView commodity_image;
        private TextView tv_price;
        public RefundedListHolder(@NonNull View itemView) {
            super(itemView);

            item_layout = itemView.findViewById(R.id.item_layout);
            commodity_image = itemView.findViewById(R.id.commodity_image);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}

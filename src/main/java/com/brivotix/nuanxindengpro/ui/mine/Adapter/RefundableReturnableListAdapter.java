/*
 * Supplies rows built from item_refundable_returnable_list_item to a RecyclerView with no backing
 * data. onBindViewHolder leaves each row as inflated, and getItemCount reports ten, so the list
 * shows ten copies of the layout. Each holder looks up its item layout, icon, price, name,
 * description and count views once, when it is created.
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

public class RefundableReturnableListAdapter extends RecyclerView.Adapter <RefundableReturnableListAdapter.RefundableReturnableListHolder> {

    private Context mContext;

    public RefundableReturnableListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RefundableReturnableListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefundableReturnableListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refundable_returnable_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RefundableReturnableListHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count that does not depend on any data, because the adapter holds no list.
        return 10;
    }

    /**
     * Stores references to the row's child views, found once per holder; an id the layout lacks
     * leaves its field null.
     */
    class RefundableReturnableListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private ImageView icon;
        private TextView tv_price;
        private TextView tv_commodity_name;
        private TextView tv_describe;
        private TextView tv_num;

        public RefundableReturnableListHolder(@NonNull View itemView) {
            super(itemView);

            item_layout = itemView.findViewById(R.id.item_layout);
            icon = itemView.findViewById(R.id.icon);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_num = itemView.findViewById(R.id.tv_num);


        }
    }
}

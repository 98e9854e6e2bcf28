/*
 * Supplies rows built from the address list item layout to a RecyclerView. Each holder looks up
 * its container, state image and info text once, when it is created. The adapter takes only a
 * Context and keeps no list of data.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressListHolder> {
    private Context mContext;

    public AddressListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public AddressListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the layout_ attributes on the item's root
        // are not resolved against the RecyclerView.
        return new AddressListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressListHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is a constant ten and does not depend on any data.
        return 10;
    }

    /**
     * The holder keeps references to the three child views, looked up by id.
     */
    class AddressListHolder extends RecyclerView.ViewHolder {
        private RelativeLayout tv_logistics_information;
        private ImageView img_state;
        private TextView tv_logistics_info;

        public AddressListHolder(@NonNull View itemView) {
            super(itemView);
            tv_logistics_information = itemView.findViewById(R.id.tv_logistics_information);
            img_state = itemView.findViewById(R.id.img_state);
            tv_logistics_info = itemView.findViewById(R.id.tv_logistics_info);
        }
    }
}

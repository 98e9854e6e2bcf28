/*
 * Supplies a RecyclerView with rows of the commodity information item layout, independent of any
 * data. Each row is inflated with the adapter's context, and its holder looks up the container,
 * image and name views. Binding changes none of them, so every row shows the layout exactly as
 * defined.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

public class CommodityInformationListAdapter extends RecyclerView.Adapter<CommodityInformationListAdapter.CommodityInformationListHolder> {
    private Context mContext;

    public CommodityInformationListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public CommodityInformationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommodityInformationListHolder commodityInformationListHolder = new CommodityInformationListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_commodity_information_list_item, null, false));
        return commodityInformationListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityInformationListHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is constant, so the list always has exactly ten rows, whatever the context.
        return 10;
    }

    class CommodityInformationListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private ImageView icon;
        private TextView tv_commodity_name;
        private RelativeLayout layout;

        /**
         * Runs once per inflated row; item_layout ends up holding the view with id item_layout.
         */
        public CommodityInformationListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon = itemView.findViewById(R.id.icon);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            item_layout = itemView.findViewById(R.id.item_layout);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }
}

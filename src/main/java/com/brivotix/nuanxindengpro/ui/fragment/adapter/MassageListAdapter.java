/*
 * Fills a RecyclerView with ten rows of a fixed message-list layout. The adapter holds no data,
 * and binding sets nothing, so every row shows the layout exactly as it was inflated.
 */
package com.brivotix.nuanxindengpro.ui.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivotix.nuanxindengpro.R;

public class MassageListAdapter extends RecyclerView.Adapter<MassageListAdapter.MassageViewHolder> {

    private Context mContext;

    public MassageListAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MassageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MassageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_massage_list_item, null, false));
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data, so the list always has ten rows.
        return 10;
    }

    @Override
    public void onBindViewHolder(@NonNull MassageViewHolder holder, int position) {
    }


    class MassageViewHolder extends RecyclerView.ViewHolder {
        public MassageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

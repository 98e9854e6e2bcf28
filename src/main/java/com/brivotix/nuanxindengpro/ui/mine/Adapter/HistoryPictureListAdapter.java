/*
 * Supplies a RecyclerView with a fixed run of ten rows, each inflated from the history-picture
 * item layout. The holder looks up its ImageView once when it is created, but binding sets
 * nothing, so every row shows the layout as inflated and rows differ only by position.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivotix.nuanxindengpro.R;

public class HistoryPictureListAdapter extends RecyclerView.Adapter<HistoryPictureListAdapter.HistoryPictureListHolder>{

    private Context mContext;

    public HistoryPictureListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public HistoryPictureListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new HistoryPictureListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_picture_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryPictureListHolder HistoryPictureListHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The row count is a constant and is not derived from any data, so the list always shows
        // ten rows.
        return 10;
    }

    class HistoryPictureListHolder extends RecyclerView.ViewHolder{
        private ImageView tv_history_images;
        public HistoryPictureListHolder(@NonNull View itemView) {
            super(itemView);
            tv_history_images=(ImageView)itemView.findViewById(R.id.tv_history_images);
        }
    }
}

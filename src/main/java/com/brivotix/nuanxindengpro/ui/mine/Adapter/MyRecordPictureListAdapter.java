/*
 * Gives a RecyclerView five rows inflated from the record-picture item layout, without any backing
 * data. Each holder caches its container layout once, and binding leaves every row as it was
 * inflated.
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

public class MyRecordPictureListAdapter extends RecyclerView.Adapter<MyRecordPictureListAdapter.MyRecordPictureListHolder> {

    private Context mContext;

    public MyRecordPictureListAdapter(Context mContext) {
        // The context serves only to obtain the LayoutInflater.
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public MyRecordPictureListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyRecordPictureListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_record_picture_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecordPictureListHolder MyRecordPictureListHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The row count is a constant five and is not derived from any data.
        return 5;
    }

    class MyRecordPictureListHolder extends RecyclerView.ViewHolder{
        private LinearLayout item_layout;
        public MyRecordPictureListHolder(@NonNull View itemView) {
            super(itemView);
            // This is found once per holder, so rebinds reuse the reference.
            item_layout=(LinearLayout)itemView.findViewById(R.id.item_layout);
        }
    }
}

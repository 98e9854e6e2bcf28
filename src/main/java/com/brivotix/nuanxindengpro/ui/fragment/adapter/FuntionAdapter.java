/*
 * Builds a list of titled entries from FuntionEntity objects, with one text row per entry. setData
 * swaps in a new list and redraws every row. A null list gives zero rows. Tapping a title starts
 * that entry's ready-made Intent if it has one. If not, it starts an explicit Intent built from
 * the entry's open class, and with neither set the tap does nothing.
 */
package com.brivotix.nuanxindengpro.ui.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.FuntionEntity;

import java.util.List;

public class FuntionAdapter extends RecyclerView.Adapter<FuntionAdapter.FuntionViewHolder> {

    private List<FuntionEntity> mData;
    private Context mContext;

    public FuntionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later edits to that list show
     * only after another setData or notify call; returns this so calls can be chained.
     */
    public FuntionAdapter setData(List<FuntionEntity> data) {
        this.mData = data;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public FuntionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new FuntionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_other_order, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FuntionViewHolder holder, int position) {
        // mData is non-null here, because RecyclerView binds only positions below getItemCount,
        // which is 0 while mData is null.
        final FuntionEntity entity = mData.get(position);
        holder.tvTitle.setText(entity.getTitle());
        // Only the title view gets the listener, so taps elsewhere in the row do nothing; each
        // bind replaces the listener a reused holder held for its earlier entry.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored Intent takes precedence over the open class, so an entry with both set
                // launches the Intent.
                if (entity.getIntent() != null) {
                    mContext.startActivity(entity.getIntent());
                } else if(entity.getOpenClass() != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, entity.getOpenClass());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class FuntionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private View div;

        public FuntionViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.text);
            div = itemView.findViewById(R.id.div);
        }
    }


}

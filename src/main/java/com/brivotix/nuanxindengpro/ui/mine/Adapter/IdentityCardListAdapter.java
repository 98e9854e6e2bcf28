/*
 * Feeds a RecyclerView ten rows built from the identity-card item layout, with no data behind
 * them. Each holder caches its container, two images and a text view by ID when it is created.
 * Binding changes none of them, so every row shows the inflated layout unchanged.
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

public class IdentityCardListAdapter extends RecyclerView.Adapter<IdentityCardListAdapter.IdentityCardListHolder> {

    private Context mContext;

    public IdentityCardListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public IdentityCardListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new IdentityCardListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_identity_card_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull IdentityCardListHolder identityCardListHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten because the adapter holds no list to size from.
        return 10;
    }

    class IdentityCardListHolder extends RecyclerView.ViewHolder{
        private LinearLayout item_layout;
        private ImageView icon;
        private ImageView nav;
        private TextView tv_again;
        /**
         * The lookups run once per holder, so recycled rows reuse these references instead of
         * searching the view tree again.
         */
        public IdentityCardListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout=(LinearLayout)itemView.findViewById(R.id.item_layout);
            icon=(ImageView)itemView.findViewById(R.id.icon);
            nav=(ImageView)itemView.findViewById(R.id.nav);
            tv_again=(TextView)itemView.findViewById(R.id.tv_again);
        }
    }
}

/*
 * Supplies a RecyclerView with ten merchandise rows inflated from one item layout, independent of
 * any data. The holder resolves a container, a selection frame with a check box, a description, an
 * image and a name view once when it is created. onBindViewHolder sets none of them, so each row
 * keeps the layout's default content and check state.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

public class MerchandiseListAdapter extends RecyclerView.Adapter<MerchandiseListAdapter.MerchandiseListHolder> {

    private Context mContext;

    public MerchandiseListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public MerchandiseListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MerchandiseListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchandise_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MerchandiseListHolder merchandiseListHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant because the adapter keeps no list to size from.
        return 10;
    }

    class MerchandiseListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private FrameLayout bt_select;
        private CheckBox bt_check;
        private TextView tv_drug_description;
        private ImageView icon;
        private TextView tv_commodity_name;
        /**
         * Each field is found once here so that recycled holders skip repeated findViewById calls.
         * The casts assume the layout declares views of these types.
         */
        public MerchandiseListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout=(LinearLayout)itemView.findViewById(R.id.item_layout);
            bt_select=(FrameLayout)itemView.findViewById(R.id.bt_select);
            bt_check=(CheckBox) itemView.findViewById(R.id.bt_check);
            tv_drug_description=(TextView)itemView.findViewById(R.id.tv_drug_description);
            icon=(ImageView)itemView.findViewById(R.id.icon);
            tv_commodity_name=(TextView)itemView.findViewById(R.id.tv_commodity_name);
        }
    }
}

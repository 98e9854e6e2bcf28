/*
 * Supplies a RecyclerView with rows inflated from the medicine list item layout, each wrapped in a
 * holder that looks up its views once. The adapter keeps only a context and holds no data list,
 * and the row count it reports is fixed.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart.adapter;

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

public class MedicineListAdapter extends RecyclerView.Adapter<MedicineListAdapter.MedicineListHolder> {

    private Context mContext;

    /**
     * The context is kept only to build the LayoutInflater for new rows.
     */
    public MedicineListAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MedicineListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout_* attributes on the item's root view are
        // not resolved against the RecyclerView.
        return new MedicineListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_medicine_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MedicineListHolder viewholder, int i) {

    }

    @Override
    public int getItemCount() {
        return 10;
    }

    class MedicineListHolder extends RecyclerView.ViewHolder{

        private TextView tv_commodity_name;
        private ImageView icon, bt_minus, bt_add;
        private TextView tv_price;
        private TextView number;
        private LinearLayout item_layout;
        private TextView tv_option;

        /**
         * Each view is found once per holder, so rebinding a recycled row needs no further
         * lookups.
         */
        public MedicineListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon = itemView.findViewById(R.id.icon);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            tv_price = itemView.findViewById(R.id.tv_price);//价格
            tv_option = itemView.findViewById(R.id.tv_option);
            number = itemView.findViewById(R.id.number);
            bt_minus = itemView.findViewById(R.id.bt_minus);//减
            bt_add = itemView.findViewById(R.id.bt_add);//加

        }
    }
}

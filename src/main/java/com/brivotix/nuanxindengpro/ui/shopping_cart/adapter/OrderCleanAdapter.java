/*
 * Shows the goods in an order as a list: setData hands in the cart items, getItemCount sizes the
 * list from them, and onBindViewHolder fills each recycled holder with price, name, specification,
 * picture and quantity. The list is held by reference, so the caller owns it and has to pass it
 * through setData again, or otherwise notify the adapter, after changing it for rows to refresh.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResult;
import com.brivotix.nuanxindengpro.ui.fragment.entity.ShopCartCommEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class OrderCleanAdapter extends RecyclerView.Adapter<OrderCleanAdapter.ShoppingCatViewhoulder>{

    private Context mContext;

    private List<ShopCartCommEntity.ObjectBean> mData;

    private OnResult mOnResult;

    private int headPosition = -1;
    private int footPosition = -1;

    public OrderCleanAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list as is and redraws every row; passing null empties the list because
     * getItemCount treats null as zero rows.
     */
    public void setData(List<ShopCartCommEntity.ObjectBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public OrderCleanAdapter setOnResult(OnResult result) {
        mOnResult = result;
        return this;
    }

    @NonNull
    @Override
    public ShoppingCatViewhoulder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ShoppingCatViewhoulder(LayoutInflater.from(mContext).inflate(R.layout.item_order_clean_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingCatViewhoulder viewhoulder, int i) {
        // The list is non-null here, because getItemCount returns 0 for a null list and then no
        // row is ever bound.
        ShopCartCommEntity.ObjectBean data = mData.get(i);
        // Price and amount are joined to fixed prefixes as given, e.g. a price of 12.5 shows
        // "¥12.5" and an amount of 3 shows "x3".
        viewhoulder.tv_price.setText("¥" + data.getPrice());
        viewhoulder.tv_commodity_name.setText(data.getProductName());
        viewhoulder.tv_specification.setText(data.getSpecification());
        // Glide loads the picture into the icon with the app-wide request options from
        // Utils.getGlideOptions().
        Glide.with(mContext).load(data.getProductPic()).apply(Utils.getGlideOptions()).into(viewhoulder.icon);
        viewhoulder.tv_number.setText("x" + data.getAmount());
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    class ShoppingCatViewhoulder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView tv_commodity_name, tv_drug_description, tv_specification;
        TextView tv_price, tv_number;

        public ShoppingCatViewhoulder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            tv_price = itemView.findViewById(R.id.tv_price);//价格
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            tv_specification = itemView.findViewById(R.id.tv_specification);//规格
            tv_drug_description = itemView.findViewById(R.id.tv_drug_description);//药品说明
            tv_number = itemView.findViewById(R.id.tv_number);//数量

        }
    }
}

/*
 * Renders ten rows from the merchandise-news item layout for a RecyclerView, with no data source
 * behind them. Holders cache a relative container, an inner layout, an image and three text views
 * for description, colour and size. Binding leaves all of these untouched, so every row looks
 * alike.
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

public class MerchandiseNewsListAdapter extends RecyclerView.Adapter<MerchandiseNewsListAdapter.MerchandiseNewsListHolder>{

    private Context mContext;

    /**
     * The context is used only to obtain the LayoutInflater in onCreateViewHolder.
     */
    public MerchandiseNewsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MerchandiseNewsListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MerchandiseNewsListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchandise_news_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MerchandiseNewsListHolder merchandiseNewsListHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // This is always ten, regardless of content, because nothing is stored to count.
        return 10;
    }

    class MerchandiseNewsListHolder extends RecyclerView.ViewHolder{
        private RelativeLayout bt_merchandise_news;
        private LinearLayout item_layout;
        private ImageView tv_commodity_images;
        private TextView tv_describe;
        private TextView tv_colour;
        private TextView tv_size;

        /**
         * These casts must match the view types declared in the item layout, or construction
         * throws ClassCastException.
         */
        public MerchandiseNewsListHolder(@NonNull View itemView) {
            super(itemView);
            bt_merchandise_news=(RelativeLayout)itemView.findViewById(R.id.bt_merchandise_news);
            item_layout=(LinearLayout)itemView.findViewById(R.id.item_layout);
            tv_commodity_images=(ImageView)itemView.findViewById(R.id.tv_commodity_images);
            tv_describe=(TextView)itemView.findViewById(R.id.tv_describe);
            tv_colour=(TextView)itemView.findViewById(R.id.tv_colour);
            tv_size=(TextView)itemView.findViewById(R.id.tv_size);
        }
    }
}

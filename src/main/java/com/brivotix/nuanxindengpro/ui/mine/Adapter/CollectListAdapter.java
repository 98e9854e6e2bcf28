/*
 * Lists the user's collected products, each with image, name and price, plus a selection mode in
 * which every row shows a check mark. The selected flag is stored on each ObjectBean, not on the
 * recycled row, so it survives scrolling. setSelectMod only switches whether the mark is visible.
 * A delete tap hands the row position to the OnResultInt callback. A tap on the row opens the
 * product detail screen with the product id. setOnResultInt has to be called before any delete
 * button is tapped, because the callback is used as stored.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.mall.CommodityDetailsActivity;
import com.brivotix.nuanxindengpro.ui.mine.entity.MyCollectEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class CollectListAdapter extends RecyclerView.Adapter<CollectListAdapter.CollectListHolder> {
    private Context mContext;
    /**
     * Public so callers can read the current mode. Writing it directly does not redraw the rows,
     * while setSelectMod does.
     */
    public boolean isSelectMod = false;
    private List<MyCollectEntity.ObjectBean> mData;
    private OnResultInt mOnResultInt;

    public CollectListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the adapter so the setters can be chained, for example new
     * CollectListAdapter(ctx).setOnResultInt(cb).setData(list).
     */
    public CollectListAdapter setOnResultInt(OnResultInt mOnResultInt) {
        this.mOnResultInt = mOnResultInt;
        return this;
    }

    public CollectListAdapter setSelectMod(boolean selectMod) {
        isSelectMod = selectMod;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows. Later changes to that list need
     * another notify to show.
     */
    public CollectListAdapter setData(List<MyCollectEntity.ObjectBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public CollectListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CollectListHolder collectListHolder = new CollectListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collect_list_item, null, false));
        return collectListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectListHolder holder, final int position) {
        MyCollectEntity.ObjectBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getThumbnailPic()).apply(Utils.getGlideOptions()).into(holder.icon);
        holder.tv_commodity_name.setText(bean.getName());
        // The price is shown as ¥ followed by the string form of getPrice, with no formatting. For
        // example, 12.5 shows as ¥12.5.
        holder.tv_price.setText("¥" + bean.getPrice());
        // Visibility follows the adapter-wide mode, while the on/off image below follows the
        // bean's own flag. A hidden mark therefore keeps its state for when the mode is turned
        // back on.
        if (isSelectMod) {
            holder.img_select.setVisibility(View.VISIBLE);
        } else {
            holder.img_select.setVisibility(View.GONE);
        }
        if (bean.isSelect()) {
            holder.img_select.setBackgroundResource(R.drawable.check_blue_on);
        } else {
            holder.img_select.setBackgroundResource(R.drawable.check_blue_off);
        }
        holder.bt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the bean captured at bind time, then redraws every row so the
                // check image changes to match.
                bean.setSelect(!bean.isSelect());
                notifyDataSetChanged();
            }
        });
        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position fixed when this row was bound; removing the entry and
                // refreshing the list are left to the callback.
                mOnResultInt.onResult(position);
            }
        });
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CommodityDetailsActivity with the product id under the extra key
                // commodityId. mContext must be able to start activities.
                mContext.startActivity(new Intent(mContext, CommodityDetailsActivity.class).putExtra("commodityId", bean.getProductId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Caches the row's views; bt_select is the frame that takes taps for the check image.
     */
    class CollectListHolder extends RecyclerView.ViewHolder {
        private TextView tv_drug_description;
        private TextView tv_price;
        private TextView tv_commodity_name;
        private ImageView icon, img_select;
        private TextView bt_delete;
        private LinearLayout item_layout;
        private FrameLayout bt_select;

        public CollectListHolder(@NonNull View itemView) {
            super(itemView);
            bt_select = itemView.findViewById(R.id.bt_select);
            item_layout = itemView.findViewById(R.id.item_layout);
            tv_drug_description = itemView.findViewById(R.id.tv_drug_description);
            icon = itemView.findViewById(R.id.icon);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            img_select = itemView.findViewById(R.id.img_select);
            bt_delete = itemView.findViewById(R.id.bt_delete);
        }
    }
}

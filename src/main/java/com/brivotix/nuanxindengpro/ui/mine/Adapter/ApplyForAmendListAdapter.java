/*
 * Drives an image grid of up to nine LocalMedia items, followed by an add tile when there is room.
 * Tapping the add tile calls the OnResult from setOnResult. Thumbnails have no tap action. Delete
 * removes the item straight from mData and redraws the grid, so this adapter changes the caller's
 * list itself. The setters return the adapter so calls can be chained.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResult;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

public class ApplyForAmendListAdapter extends RecyclerView.Adapter<ApplyForAmendListAdapter.AddImagesListHolder> {
    private Context mContext;
    private ArrayList<LocalMedia> mData;
    private OnResult mOnResult;

    public ApplyForAmendListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ApplyForAmendListAdapter setOnResult(OnResult mOnResult) {
        this.mOnResult = mOnResult;
        return this;
    }

    /**
     * The list is kept by reference, so deletes made here also remove items from the caller's
     * list.
     */
    public ApplyForAmendListAdapter setData(ArrayList<LocalMedia> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public AddImagesListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddImagesListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_add_photo_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddImagesListHolder holder, int position) {
        // With no list, getItemCount reports 1, so the only row is the add tile. mOnResult must be
        // set before that tile can be tapped.
        if (mData == null) {
            holder.bt_delete.setVisibility(View.GONE);
            holder.icon.setImageResource(R.mipmap.b3_icon_add);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnResult.onResult();
                }
            });
        } else {
            // The row just past the last image is the add tile. For example, 2 images give 3 rows,
            // and position 2 is the add tile.
            if (position == mData.size() && position != 9) {
                holder.bt_delete.setVisibility(View.GONE);
                holder.icon.setImageResource(R.mipmap.b3_icon_add);
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnResult.onResult();
                    }
                });
            } else {
                holder.bt_delete.setVisibility(View.VISIBLE);
                // An item with a non-null imgUrl is loaded from that URL. Otherwise the compressed
                // file is used, or the original path when there is no compressed file.
                if (mData.get(position).getImgUrl() != null) {
                    Glide.with(mContext)
                            .load(mData.get(position).getImgUrl())
                            .apply(Utils.getGlideOptions())
                            .into(holder.icon);
                } else {
                    // For a local item, str holds the compressed path when there is one and the
                    // original path when there is not.
                    String str = mData.get(position).getCompressPath();
                    if (mData.get(position).getCompressPath() == null) {
                        str = mData.get(position).getPath();
                    }

                    Glide.with(mContext)
                            .load(new File(str))
                            .apply(getGlideOptions())
                            .into(holder.icon);
                }
            }
        }
        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item at the bound position is removed. The full redraw then rebinds every
                // row, so each delete button gets its shifted index. For example, deleting one of
                // nine images brings the add tile back.
                mData.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows default_img while loading or when the model is null, and load_failure when the load
     * fails.
     */
    public RequestOptions getGlideOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.default_img)
                .fallback(R.mipmap.default_img)
                .error(R.mipmap.load_failure);
    }

    @Override
    public int getItemCount() {
        // At nine or more items the count stops at nine and no add tile is shown. Otherwise the
        // count is size + 1.
        if (mData != null && mData.size() >= 9) {
            return 9;
        }
        return mData == null ? 1 : (mData.size() + 1);
    }

    class AddImagesListHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private View bt_delete;

        public AddImagesListHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            bt_delete = itemView.findViewById(R.id.bt_delete);
        }
    }
}

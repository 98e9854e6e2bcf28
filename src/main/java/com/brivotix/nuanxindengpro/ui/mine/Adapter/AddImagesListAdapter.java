/*
 * Feeds a photo grid. Each LocalMedia in mData becomes a thumbnail with a delete button, and one
 * extra add tile follows the photos until nine are held. Tapping the add tile calls the OnResult
 * from setOnResult. Tapping a thumbnail opens PictureSelector's external preview at that index.
 * Tapping delete passes the row position to the OnResultInt from setRemoveListener. The adapter
 * never removes items itself, so the listener has to change the list and refresh the grid. The
 * setters return the adapter so calls can be chained.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.app.Activity;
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
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

public class AddImagesListAdapter extends RecyclerView.Adapter<AddImagesListAdapter.AddImagesListHolder> {
    private Activity mContext;
    private ArrayList<LocalMedia> mData;
    private OnResult mOnResult;
    private OnResultInt removeListener;

    /**
     * Optional: while it is unset, delete taps do nothing.
     */
    public AddImagesListAdapter setRemoveListener(OnResultInt removeListener) {
        this.removeListener = removeListener;
        return this;
    }

    public AddImagesListAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public AddImagesListAdapter setOnResult(OnResult mOnResult) {
        this.mOnResult = mOnResult;
        return this;
    }

    /**
     * The list is kept by reference and the whole grid is redrawn. A null list is allowed and
     * shows a single add tile.
     */
    public AddImagesListAdapter setData(ArrayList<LocalMedia> mData) {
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
        // With no list, getItemCount reports 1, so this branch binds the only row as the add tile.
        if (mData == null) {
            holder.bt_delete.setVisibility(View.GONE);
            holder.icon.setImageResource(R.mipmap.b3_icon_add);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mOnResult has no null check, so setOnResult must be called before the add
                    // tile can be tapped.
                    mOnResult.onResult();
                }
            });
        } else {
            // The row just past the last photo is the add tile. For example, 3 photos give 4 rows:
            // positions 0 to 2 are photos and position 3 is the add tile.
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
                // An item with a path loads through Glide with the shared Utils options. Otherwise
                // it loads from a file, using this adapter's own placeholder options.
                if (mData.get(position).getPath() != null) {
                    Glide.with(mContext)
                            .load(mData.get(position).getPath())
                            .apply(Utils.getGlideOptions())
                            .into(holder.icon);
                } else {
                    String str = mData.get(position).getCompressPath();
                    if (mData.get(position).getCompressPath() == null) {
                        str = mData.get(position).getPath();
                    }

                    Glide.with(mContext)
                            .load(new File(mData.get(position).getCompressPath()))
                            .apply(getGlideOptions())
                            .into(holder.icon);
                }

                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preview gets the whole list and the tapped index, so it opens at
                        // this photo and can page through the rest.
                        PictureSelector.create(mContext)
                                .themeStyle(R.style.Picture_Style)
                                .openExternalPreview(position, mData);
                    }
                });
            }

        }
        // The listener is bound to every row, add tiles included, but the add tile's button is
        // hidden above.
        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (removeListener != null) {
                    // The position reported is the one bound to this row.
                    removeListener.onResult(position);
                }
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
        // Nine or more photos give exactly nine rows and no add tile, so the grid never grows past
        // nine cells. For example, 4 photos give 5 rows.
        if (mData != null && mData.size() >= 9) {
            return 9;
        }
        return mData == null ? 1 : (mData.size() + 1);
    }

    /**
     * Each holder looks up the thumbnail and delete views once, when its row is inflated, and
     * reuses them on every bind.
     */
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

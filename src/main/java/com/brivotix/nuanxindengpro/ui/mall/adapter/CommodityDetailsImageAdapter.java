/*
 * Shows a product's detail pictures as a vertical list of images, and opens a full-screen preview
 * when one is tapped. The caller hands over the picture beans with setData. onBindViewHolder loads
 * each URL with Glide and attaches a click listener. The listener calls openImg, which turns the
 * whole list into LocalMedia entries so the preview can swipe through every picture, starting at
 * the tapped one.
 */
package com.brivotix.nuanxindengpro.ui.mall.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodDetailsEntity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsImageAdapter extends RecyclerView.Adapter<CommodityDetailsImageAdapter.ImageHolder> {
    private List<CommodDetailsEntity.ObjectBean.ProductDetailPicsBean> mData;
    /**
     * Kept as an Activity, not a plain Context, because PictureSelector.create needs an Activity
     * to launch the preview from.
     */
    private Activity mContext;

    public CommodityDetailsImageAdapter(Activity context) {
        mContext = context;
    }


    /**
     * Replaces the list reference and redraws every row. It returns the adapter so calls can be
     * chained.
     */
    public CommodityDetailsImageAdapter setData(List<CommodDetailsEntity.ObjectBean.ProductDetailPicsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, final int position) {
        // Only called once getItemCount is above zero, so mData is non-null here.
        CommodDetailsEntity.ObjectBean.ProductDetailPicsBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getUrl()).apply(Utils.getGlideOptions()).into(holder.icon);

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time. It stays correct because setData calls
                // notifyDataSetChanged, which rebinds every row and replaces the listener.
                openImg(position);
            }
        });
    }


    /**
     * Builds a LocalMedia entry for every bean, in list order, so the preview index matches the
     * adapter position. Tapping the third image (position 2) opens the preview on list.get(2).
     */
    private void openImg(int position) {
        List<LocalMedia> list = new ArrayList<>();
        for (CommodDetailsEntity.ObjectBean.ProductDetailPicsBean bean : mData
        ) {
            LocalMedia media = new LocalMedia();
            media.setPath(bean.getUrl());
            list.add(media);
        }
        PictureSelector.create(mContext)
                .themeStyle(R.style.Picture_Style)
                .openExternalPreview(position, list);
    }

    @Override
    public int getItemCount() {
        // Until setData is called mData is null, and the count of 0 keeps onBindViewHolder from
        // running.
        return mData == null ? 0 : mData.size();
    }


    class ImageHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}

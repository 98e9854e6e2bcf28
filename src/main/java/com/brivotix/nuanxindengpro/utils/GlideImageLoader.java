package com.brivotix.nuanxindengpro.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.ui.mall.entity.BannerItem;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载器：用 Glide 加载
 * MallFragment gives the banner BannerItem objects, so their image address is loaded; any other
 * path (a URL, a file, a resource id) goes to Glide as it is.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof BannerItem) {
            path = ((BannerItem) path).getImage();
        }
        Glide.with(context).load(path).into(imageView);
    }
}

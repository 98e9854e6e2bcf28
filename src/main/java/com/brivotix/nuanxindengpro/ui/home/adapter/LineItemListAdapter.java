/*
 * Shows order pictures from RodOrderDetailsEntity with their creation time. Each url is cleaned of
 * double quotes and backslashes before Glide loads it. Tapping a picture opens PictureSelector's
 * external preview over all pictures, starting at the tapped one. setData stores the list and
 * redraws, and a null list shows no rows.
 */
package com.brivotix.nuanxindengpro.ui.home.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.RodOrderDetailsEntity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class LineItemListAdapter extends RecyclerView.Adapter<LineItemListAdapter.LineItemListHolder> {
    private List<RodOrderDetailsEntity.ObjectBean.PicListBean> mData;//数据集合
    private Activity mContext;//上下文

    public LineItemListAdapter(Activity context) {
        mContext = context;
    }

    /**
     * 设置数据
     */
    public LineItemListAdapter setData(List<RodOrderDetailsEntity.ObjectBean.PicListBean> data) {
        // Keeps the caller's list reference and returns this so the call can be chained.
        this.mData = data;
        notifyDataSetChanged();
        return this;
    }

    /**
     * @return viewHolder
     * 创建viewHolder
     */
    @NonNull
    @Override
    public LineItemListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_line_item_list_item. The holder keeps the picture and time views.
        LineItemListHolder holder = new LineItemListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_line_item_list_item, null, false));
        return holder;
    }

    /**
     * viewHolder赋值
     */
    @Override
    public void onBindViewHolder(@NonNull LineItemListHolder holder, final int position) {
        RodOrderDetailsEntity.ObjectBean.PicListBean picListBean = mData.get(position);

        // The time text is shown exactly as getCreateTime returns it, with no formatting.
        holder.tv_time.setText(picListBean.getCreateTime());
        // 去掉地址中的引号和反斜杠
        String url = picListBean.getUrl().replaceAll("\"", "").replaceAll("\\\\", "");
        Glide.with(mContext).load(url).apply(Utils.getGlideOptions()).into(holder.picture);
        // The position captured at this bind is the preview's start index. setData's full redraw
        // keeps it current.
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开图片
                openImg(position);
            }
        });

    }

    private void openImg(int position) {
        List<LocalMedia> selectList = new ArrayList<>();
        // Preview entries follow mData order so the tapped position is also the preview index.
        // Each entry uses getUrl() with the same cleanup done for the thumbnail.
        for (RodOrderDetailsEntity.ObjectBean.PicListBean entity : mData) {
            LocalMedia media = new LocalMedia();
            media.setPath(entity.getUrl().replaceAll("\"", "").replaceAll("\\\\", ""));//赋值
            selectList.add(media);
        }
        // With three pictures and a tap on row 2, the preview opens on the third entry of three.
        PictureSelector.create(mContext)
                .themeStyle(R.style.Picture_Style) //自定义ui
                .openExternalPreview(position, selectList);//指定现在的那张，传递列表
    }

    /**
     * @return 返回list大小 适配显示
     */
    @Override
    public int getItemCount() {
        // No rows until a non-null list is set.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 自定义ViewHolder 自定义控件初始化
     */
    class LineItemListHolder extends RecyclerView.ViewHolder {
        private RelativeLayout line_item_list;
        private TextView tv_time;
        private ImageView picture;

        public LineItemListHolder(@NonNull View itemView) {
            super(itemView);
            line_item_list = itemView.findViewById(R.id.line_item_list);
            picture = itemView.findViewById(R.id.picture);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

}

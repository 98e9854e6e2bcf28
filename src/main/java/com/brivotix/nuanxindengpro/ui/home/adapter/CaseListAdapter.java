/*
 * Shows case pictures from RecipeOrderDetailsEntity, loading each url into a row image with Glide.
 * Tapping a picture hands the whole list, in the same order, to PictureSelector's external
 * preview, which starts at the tapped index. The adapter keeps the list it is given and shows zero
 * rows until setData supplies a non-null one.
 */
package com.brivotix.nuanxindengpro.ui.home.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.RecipeOrderDetailsEntity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CaseListAdapter extends RecyclerView.Adapter<CaseListAdapter.CaseListHolder> {
    private List<RecipeOrderDetailsEntity.ObjectBean.CasePicListBean> mData;//数据集合
    private Activity mContext;//上下文


    /**
     * 设置数据
     */
    public void setData(List<RecipeOrderDetailsEntity.ObjectBean.CasePicListBean> data) {
        // Keeps the caller's list reference as is. notifyDataSetChanged makes every visible row
        // rebind, which also refreshes the positions captured by the click listeners.
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CaseListAdapter(Activity context) {
        mContext = context;
    }

    /**
     * @return viewHolder
     * 创建viewHolder
     */
    @NonNull
    @Override
    public CaseListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CaseListHolder holder = new CaseListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_case_list_item, null, false));
        return holder;
    }

    /**
     * viewHolder赋值
     */
    @Override
    public void onBindViewHolder(@NonNull CaseListHolder holder, final int position) {
        RecipeOrderDetailsEntity.ObjectBean.CasePicListBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getUrl()).apply(Utils.getGlideOptions()).into(holder.icon);
        // The listener uses the position from this bind. It matches the preview index because
        // openImg walks mData in the same order.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开图片
                openImg(position);
            }
        });
    }

    private void openImg(int position) {
        // Each url becomes one LocalMedia with only its path set. With three pictures and a tap on
        // row 1, the preview opens on the second of three entries.
        List<LocalMedia> selectList = new ArrayList<>();
        for (RecipeOrderDetailsEntity.ObjectBean.CasePicListBean entity : mData) {
            LocalMedia media = new LocalMedia();
            media.setPath(entity.getUrl());//赋值
            selectList.add(media);
        }
        PictureSelector.create(mContext)
                .themeStyle(R.style.Picture_Style) //自定义ui
                .openExternalPreview(position, selectList);//指定现在的那张，传递列表
    }

    /**
     * @return 返回list大小 适配显示
     */
    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the view can be shown before setData is called.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 自定义ViewHolder 自定义控件初始化
     */
    class CaseListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private ImageView icon;

        public CaseListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon = itemView.findViewById(R.id.icon);
        }
    }

}

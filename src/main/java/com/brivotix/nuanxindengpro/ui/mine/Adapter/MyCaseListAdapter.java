/*
 * Shows case pictures as thumbnails and opens a full-screen preview of the whole set when one is
 * tapped. setData stores the picture list and refreshes the view. Each bind cleans the stored URL
 * and loads it with Glide. A tap passes every cleaned URL plus the tapped index to
 * PictureSelector's external preview, which is created from the held Activity.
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
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.PrescriptionDetailsEntity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MyCaseListAdapter extends RecyclerView.Adapter<MyCaseListAdapter.CaseListHolder> {

    private Activity mContext;
    private List<PrescriptionDetailsEntity.ObjectBean.CasePicListBean> mData;

    public MyCaseListAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public MyCaseListAdapter setData(List<PrescriptionDetailsEntity.ObjectBean.CasePicListBean> data) {
        mData = data;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public MyCaseListAdapter.CaseListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CaseListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_case_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyCaseListAdapter.CaseListHolder caseListHolder, final int position) {
        // Strips double quotes and backslashes from the stored URL. For example, a value of
        // a\/b.jpg wrapped in quotes becomes a/b.jpg. The regex "\\\\" matches a single backslash.
        String url = mData.get(position).getUrl().replaceAll("\"", "").replaceAll("\\\\","");
        Glide.with(mContext).load(url).apply(Utils.getGlideOptions()).into(caseListHolder.icon);
        caseListHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImg(position);
            }
        });
    }

    private void openImg(int position){
        List<LocalMedia> localMedias = new ArrayList<>();
        // Every picture goes through the same cleanup used in onBindViewHolder, so the preview
        // list lines up index for index with the adapter rows.
        for (PrescriptionDetailsEntity.ObjectBean.CasePicListBean s : mData) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(s.getUrl().replaceAll("\"", "").replaceAll("\\\\",""));
            localMedias.add(localMedia);
        }

        // The position argument selects which picture the preview opens on.
        PictureSelector.create(mContext).themeStyle(R.style.Picture_Style).openExternalPreview(position, localMedias);
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    class CaseListHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        public CaseListHolder(@NonNull View itemView) {
            super(itemView);
            icon=(ImageView)itemView.findViewById(R.id.icon);
        }
    }
}

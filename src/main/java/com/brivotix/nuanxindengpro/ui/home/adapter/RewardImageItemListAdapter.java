/*
 * Shows an order's pictures as a list of thumbnails with their creation times, and opens a
 * full-screen PictureSelector preview of all of them when one is tapped. Every double quote and
 * backslash is removed from each URL before use. This is done both in onBindViewHolder for the
 * thumbnail and in openImg for the preview, so both load the same address. The preview is started
 * from the Activity held in mContext.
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
import com.brivotix.nuanxindengpro.ui.fragment.entity.ForOrderDetailsEntity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class RewardImageItemListAdapter extends RecyclerView.Adapter<RewardImageItemListAdapter.LineItemListHolder> {
    private Activity mContext;
    private List<ForOrderDetailsEntity.ObjectBean.PicListBean> mData;

    public RewardImageItemListAdapter setData(List<ForOrderDetailsEntity.ObjectBean.PicListBean> data) {
        mData = data;
        notifyDataSetChanged();
        return this;
    }

    public RewardImageItemListAdapter(Activity context) {
        mContext = context;
    }

    @NonNull
    @Override
    public LineItemListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LineItemListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_line_item_list_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LineItemListHolder holder, int position) {
        // Indexing is in range because getItemCount limits positions to mData.size().
        ForOrderDetailsEntity.ObjectBean.PicListBean objectBean = mData.get(position);
        holder.tv_time.setText(objectBean.getCreateTime());

        // Strip quotes and backslashes left over from JSON escaping
        String url = objectBean.getUrl().replaceAll("\"", "").replaceAll("\\\\", "");

        // For example, a stored url of a\/b.jpg wrapped in double quotes becomes a/b.jpg: the
        // first replaceAll drops both quotes, and the second, whose regex matches one literal
        // backslash, drops the backslash.
        Glide.with(mContext).load(url).apply(Utils.getGlideOptions()).into(holder.picture);

        // The listener is reset on each bind, so it opens the preview at the position this row now
        // shows.
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImg(position);
            }
        });
    }

    /**
     * Builds one LocalMedia for each picture in mData, in list order, so the index of the tapped
     * row points to the same picture in selectList and the preview can page through the rest.
     */
    private void openImg(int position) {
        List<LocalMedia> selectList = new ArrayList<>();
        for (ForOrderDetailsEntity.ObjectBean.PicListBean image : mData) {
            LocalMedia media = new LocalMedia();
            // The preview gets the same quote- and backslash-stripped form used for the thumbnail.
            media.setPath(image.getUrl().replaceAll("\"", "").replaceAll("\\\\", ""));
            selectList.add(media);
        }
        // openExternalPreview opens at index position of selectList, styled with Picture_Style.
        PictureSelector.create(mContext)
                .themeStyle(R.style.Picture_Style)
                .openExternalPreview(position, selectList);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the row's time label and picture, found once when the holder is created.
     */
    class LineItemListHolder extends RecyclerView.ViewHolder {
        private RelativeLayout line_item_list;
        private TextView tv_time;
        private ImageView picture;

        public LineItemListHolder(@NonNull View itemView) {
            super(itemView);

            line_item_list = (RelativeLayout) itemView.findViewById(R.id.line_item_list);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            picture = (ImageView) itemView.findViewById(R.id.picture);
        }
    }
}

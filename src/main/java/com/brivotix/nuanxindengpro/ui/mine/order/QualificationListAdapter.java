/*
 * RecyclerView adapter listing a profile's certificates, one row each with name, number and review
 * state. The owner builds it with a context and later hands over the list through setData, which
 * redraws every row; until then the list is empty. Each row turns checkState 1, 2 and 3 into
 * pending, approved and rejected labels.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.MyFilesEntity;

import java.util.List;

public class QualificationListAdapter extends RecyclerView.Adapter<QualificationListAdapter.QualificationListHolder> {

    private Context mContext;
    private List<MyFilesEntity.ObjectBean.CertificateListBean> mData;

    public QualificationListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show only after another
     * notify. Returns this for chaining, e.g. new QualificationListAdapter(ctx).setData(list).
     */
    public QualificationListAdapter setData(List<MyFilesEntity.ObjectBean.CertificateListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public QualificationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_qualification_list_item, null, false);
        return new QualificationListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QualificationListHolder holder, int position) {
        // position always lies below getItemCount, so mData is non-null here.
        MyFilesEntity.ObjectBean.CertificateListBean bean = mData.get(position);
        holder.tv_name.setText(bean.getCertificateName());
        holder.tv_num.setText(bean.getNum());
        // Any other checkState clears tv_status.
        switch (bean.getCheckState()) {
            case 1:
                holder.tv_status.setText("待审核");
                break;
            case 2:
                holder.tv_status.setText("审核通过");
                break;
            case 3:
                holder.tv_status.setText("审核不通过");
                break;
            default:
                holder.tv_status.setText("");
                break;
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which lets the adapter be attached to a RecyclerView
        // before setData is called.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets text.
     */
    class QualificationListHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_num, tv_status;
        private LinearLayout item_layout;

        public QualificationListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}

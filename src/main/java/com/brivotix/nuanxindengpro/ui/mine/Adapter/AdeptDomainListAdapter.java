/*
 * Lists domain entries as toggleable rows. Each row shows the field name and a checked or
 * unchecked icon taken from the bean's select flag. Tapping a row flips that flag on the bean
 * itself and redraws the list. Because of this, the caller can read the choices back from the same
 * list it passed to setData. Any number of rows can be selected at once.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.AdeptDomainEntity;

import java.util.List;

public class AdeptDomainListAdapter extends RecyclerView.Adapter<AdeptDomainListAdapter.AdeptDomainListHolder> {
    private Context mContext;
    private List<AdeptDomainEntity.ObjectBean> mData;

    public AdeptDomainListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is kept by reference, so selection changes are written into the caller's own beans.
     */
    public void setData(List<AdeptDomainEntity.ObjectBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdeptDomainListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without attaching, so the item root's layout
        // params come from the RecyclerView.
        return new AdeptDomainListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adept_domain_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdeptDomainListHolder holder, int position) {
        AdeptDomainEntity.ObjectBean bean = mData.get(position);
        holder.fieldName.setText(bean.getFieldName());
        // The icon is set in both branches because recycled holders may still show the previous
        // row's state.
        if (bean.isSelect()) {
            holder.bt_select.setBackgroundResource(R.mipmap.b5_common_right_s);
        } else {
            holder.bt_select.setBackgroundResource(R.mipmap.common_select_pay_n);
        }
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean captured at bind time is the one toggled. notifyDataSetChanged then
                // rebinds every row so the icons match the flags.
                bean.setSelect(!bean.isSelect());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mData == null ? 0 : mData.size();
    }

    class AdeptDomainListHolder extends RecyclerView.ViewHolder {
        private TextView fieldName;
        private ImageView bt_select;
        private LinearLayout item_layout;

        public AdeptDomainListHolder(@NonNull View itemView) {
            super(itemView);
            fieldName = itemView.findViewById(R.id.fieldName);
            bt_select = itemView.findViewById(R.id.bt_select);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }
}

/*
 * Adapts a list of practice-qualification entries to a RecyclerView, showing front and back
 * certificate images plus editable name and number fields for each row. The list given to setData
 * is kept as is, and text edits are written straight back into its entity objects through
 * afterTextChanged. Image taps go to the OnResultInt callback as (position, 1) for the front and
 * (position, 2) for the back, so setOnResult must be called before the user can tap.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.mine.entity.PracticeQualificationsEntity;

import java.io.File;
import java.util.List;

/**
 * The holder class keeps one watcher per text field, so that a recycled row can detach the watcher
 * it had before it binds to a new entity.
 */
public class MyCertificateListAdapter extends RecyclerView.Adapter<MyCertificateListAdapter.AccountWayListHolder> {

    private Activity mContext;

    private List<PracticeQualificationsEntity> mData;

    private OnResultInt mOnResult;

    public MyCertificateListAdapter(Activity mContext) {
        this.mContext = mContext;

    }
    /**
     * Stores the list reference without copying it and redraws every row; it returns this so that
     * calls can be chained.
     */
    public MyCertificateListAdapter setData(List<PracticeQualificationsEntity> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        return this;
    }

    public MyCertificateListAdapter setOnResult(OnResultInt mOnResult) {
        this.mOnResult = mOnResult;
        return this;
    }

    @NonNull
    @Override
    public AccountWayListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountWayListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate_info_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountWayListHolder holder, final int position) {
        // Every listener below captures this bean and this position at bind time.
        final PracticeQualificationsEntity bean = mData.get(position);
        if (bean.getImgFrontPath() != null) {
            // A local file path is loaded at 160x160, and the re-upload control is shown so that a
            // row with an image can be replaced.
            Glide.with(mContext).load(new File(bean.getImgFrontPath())).apply(new RequestOptions()
                    .override(160, 160))
                    .into(holder.bt_certificate_front);
            holder.bt_reUpdate_front.setVisibility(View.VISIBLE);
        } else {
            holder.bt_certificate_front.setImageResource(R.mipmap.login_icon_down2);
            // INVISIBLE rather than GONE keeps the row layout the same size whether or not an
            // image exists.
            holder.bt_reUpdate_front.setVisibility(View.INVISIBLE);
        }
        if (bean.getImgBackPath() != null) {
            Glide.with(mContext).load(new File(bean.getImgBackPath())).apply(new RequestOptions()
                    .override(160, 160))
                    .into(holder.bt_certificate_reverse);
            holder.bt_reUpdate_back.setVisibility(View.VISIBLE);
        } else {
            holder.bt_reUpdate_back.setVisibility(View.INVISIBLE);
            holder.bt_certificate_reverse.setImageResource(R.mipmap.login_icon_down2);
        }

        // The old watchers are removed before setText, otherwise setting the new bean's text on a
        // recycled holder would write it into the previously bound bean.
        holder.ed_certificate.removeTextChangedListener(holder.nameWatcher);
        holder.ed_certificate_number.removeTextChangedListener(holder.numWatcher);
        holder.ed_certificate.setText(bean.getCertificateName());
        holder.ed_certificate_number.setText(bean.getNum());
        // The watcher is saved on the holder during the add, so the next bind of this holder can
        // remove it.
        holder.ed_certificate.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setCertificateName(s.toString());
            }
        });
        holder.ed_certificate_number.addTextChangedListener(holder.numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setNum(s.toString());
            }
        });

        holder.bt_certificate_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image asks for a picture only while none is set, and the re-upload
                // control handles replacement; for example a front tap on row 2 with no path sends
                // onResult(2, 1).
                if (bean.getImgFrontPath() == null) {
                    mOnResult.onResult(position, 1);
                }
            }
        });

        holder.bt_certificate_reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getImgBackPath() == null) {
                    mOnResult.onResult(position, 2);
                }
            }
        });

        holder.bt_reUpdate_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always reports, whether or not an image exists, so the caller can replace the
                // front image.
                mOnResult.onResult(position, 1);
            }
        });

        holder.bt_reUpdate_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnResult.onResult(position, 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, counts as empty, so onBindViewHolder is never
        // reached with mData null.
        return mData == null ? 0 : mData.size();
    }

    class AccountWayListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private ImageView bt_certificate_front;
        private ImageView bt_certificate_reverse;
        private TextView ed_certificate;
        private TextView ed_certificate_number;
        private LinearLayout bt_reUpdate_front;
        private LinearLayout bt_reUpdate_back;
        private TextWatcher nameWatcher;
        private TextWatcher numWatcher;

        public AccountWayListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            bt_reUpdate_front = itemView.findViewById(R.id.bt_reUpdate_front);
            bt_reUpdate_back = itemView.findViewById(R.id.bt_reUpdate_back);
            ed_certificate_number = itemView.findViewById(R.id.ed_certificate_number);
            ed_certificate = itemView.findViewById(R.id.ed_certificate);
            bt_certificate_reverse = itemView.findViewById(R.id.bt_certificate_reverse);
            bt_certificate_front = itemView.findViewById(R.id.bt_certificate_front);
        }
    }
}

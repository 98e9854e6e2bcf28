/*
 * Binds one editable card per certificate, with name and number fields plus front and back image
 * slots that have re-upload buttons. Edits in the text fields are written straight back into the
 * bound beans, so after editing the list passed to setData holds the user's input. Image taps are
 * not handled here. They go to the OnResultInt callback as the row position and a side code, 1 for
 * front and 2 for back, and the caller then fills in the image value and refreshes. The checkIng
 * flag turns rows read-only when they are bound.
 */
package com.brivotix.nuanxindengpro.ui.account.adapter;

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
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.account.entity.AuthenTicationInfoEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.io.File;
import java.util.List;

public class CertificateInfoListAdapter extends RecyclerView.Adapter<CertificateInfoListAdapter.AccountWayListHolder> {

    private Activity mContext;
    private List<AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean> mData;
    /**
     * Receives (position, side) for every image or re-upload tap. setOnResult must be called
     * before any row can be tapped.
     */
    private OnResultInt mOnResult;

    /**
     * When true, bound rows have their text fields disabled and their re-upload buttons are not
     * made visible. Setting it does not refresh the list, so it takes effect only on rows bound
     * afterwards, e.g. after setData or notifyDataSetChanged.
     */
    private boolean checkIng = false;

    public void setCheckIng(boolean checkIng) {
        this.checkIng = checkIng;
    }

    public boolean isCheckIng() {
        return checkIng;
    }

    public CertificateInfoListAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Keeps the list by reference, so the watchers added in onBindViewHolder change the caller's
     * own beans.
     */
    public CertificateInfoListAdapter setData(List<AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean> list) {
        this.mData = list;
        notifyDataSetChanged();
        return this;
    }

    public CertificateInfoListAdapter setOnResult(OnResultInt mOnResult) {
        this.mOnResult = mOnResult;
        return this;
    }


    @NonNull
    @Override
    public AccountWayListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountWayListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate_info_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountWayListHolder holder, int position) {

        // Captured by the watchers and click listeners below, so every one of them acts on this
        // position's bean.
        final AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean bean = mData.get(position);
        holder.ed_certificate.setEnabled(!checkIng);
        holder.ed_certificate_number.setEnabled(!checkIng);
        //正面图片
        if (bean.getPositive() != null && !bean.getPositive().equals("")) {
            // A value whose first four characters contain "http" is loaded as a URL, and anything
            // else as a local file. For example, a value starting "https" takes the URL branch,
            // while "/sdcard/a.jpg" is loaded from disk.
            if (bean.getPositive().substring(0, 4).contains("http")) {
                Glide.with(mContext).load(bean.getPositive())
                        .apply(Utils.getGlideOptions())
                        .into(holder.bt_certificate_front);
            } else {
                Glide.with(mContext).load(new File(bean.getPositive()))
                        .apply(Utils.getGlideOptions())
                        .into(holder.bt_certificate_front);
            }
            // The re-upload button is only made visible when not in check mode.
            if (!checkIng) {
                holder.bt_reUpdate_front.setVisibility(View.VISIBLE);
            }
        } else {
            // With no front image a placeholder upload icon is shown and re-upload is hidden,
            // since there is nothing to replace.
            holder.bt_certificate_front.setImageResource(R.mipmap.login_icon_upload2);
            holder.bt_reUpdate_front.setVisibility(View.INVISIBLE);
        }

        //反面图片
        if (bean.getBack() != null && !bean.getBack().equals("")) {
            // The back image uses the same URL-or-file choice as the front.
            if (bean.getBack().substring(0, 4).contains("http")) {
                Glide.with(mContext).load(bean.getBack())
                        .apply(Utils.getGlideOptions())
                        .into(holder.bt_certificate_reverse);
            } else {
                Glide.with(mContext).load(new File(bean.getBack()))
                        .apply(Utils.getGlideOptions())
                        .into(holder.bt_certificate_reverse);
            }
            if (!checkIng) {
                holder.bt_reUpdate_back.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty back side gets its own placeholder and hides its re-upload button.
            holder.bt_certificate_reverse.setImageResource(R.mipmap.login_icon_down2);
            holder.bt_reUpdate_back.setVisibility(View.INVISIBLE);
        }
        // Old watchers must be detached before setText. Otherwise, filling this recycled row would
        // fire them and write the new row's text into the previously bound bean.
        if (holder.nameWatcher != null) {
            holder.ed_certificate.removeTextChangedListener(holder.nameWatcher);
        }
        if (holder.numWatcher != null) {
            holder.ed_certificate_number.removeTextChangedListener(holder.numWatcher);
        }
        // Non-empty values are written into the fields; empty values clear them.
        if (bean.getCertificateName() != null && !bean.getCertificateName().equals("")) {
            holder.ed_certificate.setText(bean.getCertificateName());
        } else {
            holder.ed_certificate.setText("");
        }
        if (bean.getNum() != null && !bean.getNum().equals("")) {
            holder.ed_certificate_number.setText(bean.getNum());
        } else {
            holder.ed_certificate_number.setText("");
        }

        // Attached only after the fields are filled, so the setText calls above do not echo into
        // the bean. From here on, each edit replaces the certificate name.
        holder.nameWatcher = new TextWatcher() {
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
        };
        holder.ed_certificate.addTextChangedListener(holder.nameWatcher);
        holder.numWatcher = new TextWatcher() {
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
        };
        holder.ed_certificate_number.addTextChangedListener(holder.numWatcher);

        // The image and its re-upload button report the same side code, so the caller handles a
        // first upload and a replacement alike.
        holder.bt_certificate_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnResult.onResult(position, 1);
            }
        });

        holder.bt_certificate_reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnResult.onResult(position, 2);
            }
        });

        holder.bt_reUpdate_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return mData == null ? 0 : mData.size();
    }

    /**
     * The holder keeps the two watchers it last attached so the next bind can remove them.
     */
    class AccountWayListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;

        private TextView ed_certificate;
        private TextView ed_certificate_number;
        private ImageView bt_certificate_reverse;
        private ImageView bt_certificate_front;
        private LinearLayout bt_reUpdate_front;
        private LinearLayout bt_reUpdate_back;
        private TextWatcher nameWatcher;
        private TextWatcher numWatcher;

        public AccountWayListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            ed_certificate_number = itemView.findViewById(R.id.ed_certificate_number);
            ed_certificate = itemView.findViewById(R.id.ed_certificate);
            bt_certificate_reverse = itemView.findViewById(R.id.bt_certificate_reverse);
            bt_certificate_front = itemView.findViewById(R.id.bt_certificate_front);
            bt_reUpdate_front = itemView.findViewById(R.id.bt_reUpdate_front);
            bt_reUpdate_back = itemView.findViewById(R.id.bt_reUpdate_back);
        }
    }

}

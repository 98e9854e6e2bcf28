/*
 * Shows a centred confirm/cancel dialog whose button labels come from optional trailing arguments.
 * Each button dismisses the dialog and reports true or false to YesOrNo. Unlike the blocking
 * dialogs, this one can also be closed by back press or an outside touch, and that path never
 * calls the callback.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;

public class CancelPayDialog {
    private Context mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null;
    private String noStr = null;

    /**
     * The first vararg labels the confirm button and the second labels the cancel button. For
     * example, passing "OK" alone relabels only confirm. Absent entries leave the layout's text in
     * place.
     */
    public CancelPayDialog(Context mContext, YesOrNo mYesOrNo, String... str) {
        this.mContext = mContext;
        this.mYesOrNo = mYesOrNo;
        if (str != null && str.length > 0) yesStr = str[0];
        if (str != null && str.length > 1) noStr = str[1];
        show();
    }

    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_pay_dialog, null);
        TextView mBtCancel = (TextView) view.findViewById(R.id.bt_cancel);
        TextView mBtConfirm = (TextView) view.findViewById(R.id.bt_confirm);
        if (yesStr != null) mBtConfirm.setText(yesStr);
        if (noStr != null) mBtCancel.setText(noStr);


        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mYesOrNo.yes_no(false);
            }
        });
        mBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mYesOrNo.yes_no(true);
            }
        });
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.setContentView(view);
        // Closing through back press or an outside touch dismisses the dialog without calling
        // mYesOrNo. The caller then gets no answer.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}

/*
 * Shows a centred dialog with a single EditText, optionally titled, and hands the typed text to
 * YesOrNo when confirm is tapped. The constructors store their arguments and then call show. show
 * lays out the title, relabels or removes the cancel button, and wires each button to dismiss
 * first and notify second. Back press and outside touches also close the dialog, and that path
 * sends no callback.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.Utils;

public class EditDecimalsDialog {

    private Context mContext;
    private String title;
    private YesOrNo mYesOrNo;
    private String des = null;
    private String yesStr = null;
    private String noStr = null;

    /**
     * Leaves both button labels null, so the layout's own texts are kept.
     */
    public EditDecimalsDialog(Context mContext, String title, YesOrNo mYesOrNo) {
        this.mContext = mContext;
        this.title = title;
        this.mYesOrNo = mYesOrNo;
        show();
    }

    public EditDecimalsDialog(Context mContext, String title, String des, String noStr, String yesStr, YesOrNo mYesOrNo) {
        this.mContext = mContext;
        this.title = title;
        this.mYesOrNo = mYesOrNo;
        this.des = des;
        this.yesStr = yesStr;
        this.noStr = noStr;
        show();
    }

    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_decimals_dialog, null);
        LinearLayout title_layout = (LinearLayout) view.findViewById(R.id.title_layout);
        TextView mTitleView = (TextView) view.findViewById(R.id.title);
        final EditText content = (EditText) view.findViewById(R.id.content);
        TextView mBtCancel = (TextView) view.findViewById(R.id.cancel);
        TextView mBtYes = (TextView) view.findViewById(R.id.ok);
        View div = view.findViewById(R.id.div);

        // Without a title, the title bar is hidden and the input field gets a minimum height of
        // Utils.dip2px(100) instead.
        if (title != null && !title.equals("")) {
            mTitleView.setText(title);
        } else {
            title_layout.setVisibility(View.GONE);
            content.setMinHeight(Utils.dip2px(100));
        }


        if (yesStr != null) {
            mBtYes.setText(yesStr);
        }
        // "-1" removes the cancel button and the divider. Any other non-null value becomes the
        // cancel label.
        if (noStr != null) {
            if (noStr.equals("-1")) {
                mBtCancel.setVisibility(View.GONE);
                div.setVisibility(View.GONE);
            } else {
                mBtCancel.setText(noStr);
            }
        }

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mYesOrNo.yes_no(false);
            }
        });
        mBtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The raw text is passed unchecked, so an empty field arrives as an empty string.
                mYesOrNo.yes_no(true, content.getText().toString());
            }
        });
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        // Closing through back press or an outside touch sends no callback at all.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}

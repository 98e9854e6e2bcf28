/*
 * Shows a centred dialog with a text input and reports the entry or the cancellation through
 * YesOrNo. Both constructors store their settings and then call show. show prepares the title and
 * buttons and attaches listeners that dismiss before notifying. The isMust flag turns the confirm
 * button into a guard that refuses to close while the field is empty. Back press and outside
 * touches close the dialog silently.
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
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.Utils;

public class EditDialog {

    private Context mContext;
    private String title;
    private YesOrNo mYesOrNo;
    private String des = null;
    private String yesStr = null;
    private String noStr = null;
    /**
     * When true, confirm refuses to close while the input is empty. Only the second constructor
     * can set it.
     */
    private boolean isMust = false;

    /**
     * This constructor leaves isMust false, so confirm accepts empty text.
     */
    public EditDialog(Context mContext, String title, String des, String noStr, String yesStr, YesOrNo mYesOrNo) {
        this.mContext = mContext;
        this.title = title;
        this.mYesOrNo = mYesOrNo;
        this.des = des;
        this.yesStr = yesStr;
        this.noStr = noStr;
        show();
    }

    /**
     * Here yesStr and noStr stay null, so both buttons keep their layout labels.
     */
    public EditDialog(Context mContext, String title, boolean isMust, YesOrNo mYesOrNo) {
        this.mContext = mContext;
        this.title = title;
        this.mYesOrNo = mYesOrNo;
        this.isMust = isMust;
        show();
    }

    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_dialog, null);
        LinearLayout title_layout = (LinearLayout) view.findViewById(R.id.title_layout);
        TextView mTitleView = (TextView) view.findViewById(R.id.title);
        final EditText content = (EditText) view.findViewById(R.id.content);
        TextView mBtCancel = (TextView) view.findViewById(R.id.cancel);
        TextView mBtYes = (TextView) view.findViewById(R.id.ok);
        View div = view.findViewById(R.id.div);

        // An empty or null title hides the title bar. The EditText then takes a minimum height of
        // Utils.dip2px(100).
        if (title != null && !title.equals("")) {
            mTitleView.setText(title);
        } else {
            title_layout.setVisibility(View.GONE);
            content.setMinHeight(Utils.dip2px(100));
        }


        if (yesStr != null) {
            mBtYes.setText(yesStr);
        }
        // The value "-1" hides the cancel button and its divider. Any other non-null value
        // relabels it.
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
                // With isMust set and zero characters entered, a toast is shown and the return
                // keeps the dialog open. No callback fires until text is entered.
                if (isMust && content.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入审批内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDialog.dismiss();
                // Cancel reports only false, while confirm reports true plus the typed string.
                mYesOrNo.yes_no(true, content.getText().toString());
            }
        });
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        // Cancelling through back press or an outside touch dismisses the dialog without calling
        // mYesOrNo.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}

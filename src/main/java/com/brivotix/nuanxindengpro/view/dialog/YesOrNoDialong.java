/*
 * Builds and immediately shows a centered two-button confirmation dialog, so creating an instance
 * is all a caller does. Both constructors only store the texts and the callback, then call show(),
 * which inflates the layout, fills or hides the title, message and buttons, and wires the buttons.
 * Tapping a button dismisses the dialog and then reports true (ok) or false (cancel) to the
 * YesOrNo callback. Closing it with the back key or an outside touch calls neither.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.Utils;

public class YesOrNoDialong {
    private Context                         mContext;
    private YesOrNo                         mYesOrNo;
    private String                          title;
    /**
     * A null value here means the layout's own text is kept, or for des that the message view is
     * hidden.
     */
    private String                          des       = null;
    private String                          yesStr    = null;
    private String                          noStr     = null;
    /**
     * Leaves yesStr and noStr null, so both buttons keep the labels from the layout.
     */
    public YesOrNoDialong(Context mContext, String title ,String des ,YesOrNo mYesOrNo) {
        this.mContext   = mContext;
        this.title      = title;
        this.des        = des;
        this.mYesOrNo   = mYesOrNo;

        show();
    }


    /**
     * Passing "-1" as noStr hides the cancel button and its divider, leaving only the ok button.
     */
    public YesOrNoDialong(Context mContext, String title ,String des ,String noStr ,String yesStr ,YesOrNo mYesOrNo) {
        this.mContext   = mContext;
        this.title      = title;
        this.mYesOrNo   = mYesOrNo;
        this.des        = des;
        this.yesStr     = yesStr;
        this.noStr      = noStr;

        show();
    }
    private void show(){
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view            = LayoutInflater.from(mContext).inflate(R.layout.dialog_yes_or_no, null);

        LinearLayout titleLayout   = (LinearLayout) view.findViewById(R.id.title_layout);
        TextView     titleView     = (TextView)     view.findViewById(R.id.title);
        TextView     contentView   = (TextView)     view.findViewById(R.id.content);
        TextView     cancel        = (TextView)     view.findViewById(R.id.cancel);
        TextView     ok            = (TextView)     view.findViewById(R.id.ok);
        View         div           =                view.findViewById(R.id.div);

        // A null or empty title hides the whole title row and gives the message a minimum height
        // through Utils.dip2px(100).
        if (title==null||title.equals("")){
            titleLayout.setVisibility(View.GONE);
            contentView.setMinHeight(Utils.dip2px(100));
        }else {
            titleView.setText(title);
        }

        // Only null hides the message; an empty string still shows an empty content view.
        if (des!=null){
            contentView.setText(des);
        }else {
            contentView.setVisibility(View.GONE);
        }

        if (yesStr!=null)     ok.setText(yesStr);
        // The else binds to the inner check, so only the exact value "-1" hides cancel; any other
        // non-null string becomes its label.
        if (noStr!=null)
            if (!noStr.equals("-1"))
            cancel.setText(noStr);
            else {
            cancel.setVisibility(View.GONE);
            div.setVisibility(View.GONE);
        }
            // Registered even when cancel is hidden, which is harmless because a gone view cannot
            // be tapped.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before notifying, so the callback runs after the dialog is closed.
                    mDialog.dismiss();
                    mYesOrNo.yes_no(false);
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    mYesOrNo.yes_no(true);
                }
            });

            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            mDialog.setContentView(view);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
    }

}

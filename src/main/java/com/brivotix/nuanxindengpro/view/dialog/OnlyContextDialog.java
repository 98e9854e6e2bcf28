/*
 * Shows a centred message dialog with a single confirm button, which dismisses it and reports true
 * when a callback was given. The dialog opens as soon as the object is built. Back or an outside
 * tap also closes it but never calls the callback.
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

public class OnlyContextDialog {
    private Context mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null, noStr = null;
    private String des = "";

    public OnlyContextDialog(Context context, String _des) {
        mContext = context;
        des = _des;
        show();
    }

    public OnlyContextDialog(Context context, String _des, YesOrNo _YesOrNo) {
        mContext = context;
        mYesOrNo = _YesOrNo;
        des = _des;
        show();
    }

    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_only_context_dialog, null);

        TextView bt_confirm = (TextView) view.findViewById(R.id.bt_confirm);
        TextView tv_context = (TextView) view.findViewById(R.id.tv_context);
        // An empty message keeps the text already in the layout. des must not be null, because
        // equals is called on it.
        if (!des.equals("")) {
            tv_context.setText(des);
        }
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The one-argument constructor leaves mYesOrNo null, so this check is what lets
                // that constructor be used without a callback.
                if (mYesOrNo != null){
                    mYesOrNo.yes_no(true);
                }
            }
        });

        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}

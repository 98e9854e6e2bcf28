/*
 * Shows a modal notice that the account has been signed in on another device, and reports the
 * user's choice through a YesOrNo callback. Both constructors store their arguments and call
 * show() at once, so creating the object is what displays the dialog. The left button reports
 * false and the right button reports true, each after dismissing the dialog.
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

public class LogoutDialong {
    private Context mContext;
    private String title;
    private String des = null, yesStr = null, noStr = null;
    private YesOrNo mYesOrNo;

    public LogoutDialong(Context context, YesOrNo _YesOrNo) {
        mContext = context;
        mYesOrNo = _YesOrNo;
        show();
    }

    public LogoutDialong(Context context, String title, String des, String no, String yes, YesOrNo _YesOrNo) {
        mContext = context;
        this.title = title;
        mYesOrNo = _YesOrNo;

        this.des = des;
        this.yesStr = yes;
        this.noStr = no;
        show();
    }

    /**
     * Builds a new Dialog on each call. The title, the message and both button labels are fixed
     * literals set here.
     */
    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yes_or_no, null);

        LinearLayout title_layout = (LinearLayout) view.findViewById(R.id.title_layout);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        TextView tv_content = (TextView) view.findViewById(R.id.content);
        TextView bt_cancel = (TextView) view.findViewById(R.id.cancel);
        TextView bt_ok = (TextView) view.findViewById(R.id.ok);
        View div = view.findViewById(R.id.div);

        tv_title.setText("下线通知");
        tv_content.setText("此账号已在其他设备登录,如非本人操作,请及时修改密码");
        bt_cancel.setText("退出登录");
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mYesOrNo.yes_no(false);
            }
        });
        bt_ok.setText("重新登录");
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mYesOrNo.yes_no(true);
            }
        });
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        // With both cancel paths off, back and outside taps do nothing. The dialog closes only
        // through one of the two buttons, and each close reports a choice.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }
}

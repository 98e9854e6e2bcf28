/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists return causes chosen
 * by the orderDetails code, and reports the tapped cause through the YesOrNo callback. Building
 * the object is enough to show it: the constructor stores its arguments and calls show(). show()
 * fills causeList before it attaches ListAdapter, so the adapter sees the whole list. A tap on a
 * row's text passes true and that row's label to yes_no, then dismisses the shared mDialog; the
 * confirm button dismisses without calling back.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;

import java.util.ArrayList;
import java.util.List;

public class SelectSalesReturnCauseDialog {
    /**
     * Kept as a field rather than a local so the adapter's row click handlers can dismiss the same
     * dialog.
     */
    private Dialog mDialog;
    private Activity mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null;
    private String noStr = null;
    /**
     * Filled by show(), which only the constructor calls, so each instance builds this list once;
     * ListAdapter reads it by position.
     */
    private List<String> causeList = new ArrayList<>();
    /**
     * Selects which cause set is shown: codes 2, 3, 4 and 5 add labels, and any other value leaves
     * causeList empty, so the list shows no rows.
     */
    private int orderDetails;

    public SelectSalesReturnCauseDialog(Activity context, int orderDetails, YesOrNo yesOrNo) {
        mContext = context;
        this.orderDetails = orderDetails;
        mYesOrNo = yesOrNo;
        // show() runs inside the constructor, so the Activity must already be able to host a
        // dialog when this object is created.
        show();
    }

    private void show() {
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_sales_return_dialog, null);
        Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        ListView list_view = (ListView) view.findViewById(R.id.list_view);


        // Example: orderDetails 4 has no break and falls through to case 5, so both codes add the
        // same seven labels; code 2 adds three and code 3 adds six.
        switch (orderDetails) {
            case 2://可选原因 3个

                causeList.add("多拍/错拍/不想要");
                causeList.add("空包裹");
                causeList.add("其他");
                break;
            case 3://可选原因 6个
                causeList.add("不喜欢/不想要");
                causeList.add("空包裹");
                causeList.add("快递/物流一直未送到");
                causeList.add("快递/物流无跟踪记录");
                causeList.add("货物破损已拒签");
                causeList.add("其他");
                break;
            case 4://可选原因 7个
            case 5://可选原因 7个
                causeList.add("7天无理由退货");
                causeList.add("退运费");
                causeList.add("质量问题");
                causeList.add("少件/漏发");
                causeList.add("假冒品牌");
                causeList.add("卖家发错货");
                causeList.add("其他");
                break;
        }


        // The adapter is attached only after causeList has been filled, so the first layout pass
        // already counts every row.
        list_view.setAdapter(new ListAdapter());
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });


        // Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog span the
        // screen width as a bottom sheet; the edited attributes only take effect once they are
        // passed back through setAttributes.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        //点击返回按钮，是否dismiss
        mDialog.setCancelable(true);
        //点击外部，是否dismiss
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }


    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows causeList directly, so an unmatched orderDetails code gives
            // zero rows rather than an error.
            return causeList == null ? 0 : causeList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated for every call, and each one gets its own click listener
            // bound to that call's position.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_only_textview_item, null, false);
            TextView text = (TextView) view.findViewById(R.id.text);
            view.setTag(text);
            if (text != null) {
                text.setText(causeList.get(position));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label is read by position at click time, so the callback receives
                        // exactly the string shown in that row; the callback fires before the
                        // dialog is dismissed.
                        mYesOrNo.yes_no(true, causeList.get(position));
                        mDialog.dismiss();
                    }
                });
            }


            return view;
        }
    }

}

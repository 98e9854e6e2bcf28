/*
 * Shows a bottom-anchored, full-width sheet listing two fixed service names. Picking a row reports
 * it through YesOrNo. show fills causeList, binds ListAdapter to the ListView and sizes the
 * window. The inner adapter and CauseEntity rows share that list and the dialog field with the
 * outer class. A row tap toggles that row's flag, passes its name and one-based position to the
 * callback, then closes the sheet. The button only closes the sheet without any callback.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDialog {
    private Activity mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null;
    private String noStr = null;
    /**
     * Rows are appended in show. The constructor calls show exactly once per instance, so the list
     * always holds the two entries added there.
     */
    private List<CauseEntity> causeList = new ArrayList<CauseEntity>();
    private Dialog mDialog;

    public ClassifyDialog(Activity mContext, YesOrNo mYesOrNo) {
        this.mContext = mContext;
        this.mYesOrNo = mYesOrNo;
        show();
    }

    private void show() {
        // The dialog is kept in a field rather than a local because the row click listener inside
        // the adapter must dismiss it.
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_type_of_service_dialog, null);
        Button mBtCancel = (Button) view.findViewById(R.id.bt_confirm);
        ListView mListView = (ListView) view.findViewById(R.id.list_view);

        causeList.add(new CauseEntity().setName("倾听"));
        causeList.add(new CauseEntity().setName("咨询"));
        mListView.setAdapter(new ListAdapter());

        // This button only dismisses the sheet. The caller gets no callback, which is the same as
        // dismissing by an outside touch.
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Gravity BOTTOM, zero decor padding and a width of FILL_PARENT make the sheet span the
        // full screen width at the bottom edge. The height wraps the list.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null check guards the count, but causeList is initialised at declaration, so it
            // reports the list size, normally 2.
            return causeList == null ? 0 : causeList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoulder mViewHoulder;
            // A new row inflates item_textview_item and stores its views in a ViewHoulder tag. A
            // recycled row reuses the tag and skips the findViewById lookups.
            if (convertView == null) {
                mViewHoulder = new ViewHoulder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textview_item, null, false);
                mViewHoulder.text = (TextView) convertView.findViewById(R.id.text);
                mViewHoulder.bt_select = (ImageView) convertView.findViewById(R.id.bt_select);
                convertView.setTag(mViewHoulder);
            } else
                mViewHoulder = (ViewHoulder) convertView.getTag();
            if (mViewHoulder != null) {
                // The icon reflects the row's select flag, so every rebind after
                // notifyDataSetChanged shows the current state.
                if (causeList.get(position).isSelect())
                    mViewHoulder.bt_select.setBackgroundResource(R.mipmap.f_icon_ok);
                else
                    mViewHoulder.bt_select.setBackgroundResource(R.mipmap.common_select_pay_n);
                mViewHoulder.text.setText(causeList.get(position).getName());
                mViewHoulder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the second row, for example, flips its flag, then reports true,
                        // that row's name and "2" (position 1 plus one). Only after that is the
                        // sheet dismissed.
                        causeList.get(position).setSelect(!causeList.get(position).isSelect());
                        notifyDataSetChanged();
                        mYesOrNo.yes_no(true, causeList.get(position).name, String.valueOf(position + 1));
                        mDialog.dismiss();
                    }
                });
            }

            return convertView;
        }

        class ViewHoulder {
            TextView text;
            ImageView bt_select;
        }
    }

    class CauseEntity {
        String name;
        boolean select;

        public String getName() {
            return name;
        }

        public CauseEntity setName(String name) {
            this.name = name;
            return this;
        }

        public boolean isSelect() {
            return select;
        }

        public CauseEntity setSelect(boolean select) {
            this.select = select;
            return this;
        }
    }
}

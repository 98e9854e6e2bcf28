/*
 * Shows a full-width bottom-sheet dialog that lists five fixed service types. Tapping a type's
 * text reports its name and its 1-based position through yes_no(true, name, index), then closes
 * the dialog. CauseEntity pairs each name with a select flag that decides which icon the row
 * shows. ListAdapter reuses row views through a ViewHoulder stored as the view tag. The confirm
 * button only dismisses.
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

public class TypeOfServiceDialog {
    /**
     * Kept as a field so the adapter's row click handlers can dismiss the same dialog.
     */
    private Dialog mDialog;
    private Activity mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null;
    private String noStr = null;
    /**
     * Filled in show() with five entries; the index reported to the callback comes from an entry's
     * position in this list.
     */
    private List<CauseEntity> causeList = new ArrayList<>();

    public TypeOfServiceDialog(Activity context, YesOrNo yesOrNo) {
        mContext = context;
        mYesOrNo = yesOrNo;
        show();
    }

    private void show() {
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_type_of_service_dialog, null);
        Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        ListView list_view = (ListView) view.findViewById(R.id.list_view);

        // The insertion order fixes the reported index: the first entry is reported as "1" and the
        // fifth as "5". setName returns the entity, so it can be built and added in one
        // expression.
        causeList.add(new CauseEntity().setName("语音咨询"));
        causeList.add(new CauseEntity().setName("面对面咨询"));
        causeList.add(new CauseEntity().setName("视频咨询"));
        causeList.add(new CauseEntity().setName("图文聊天"));
        causeList.add(new CauseEntity().setName("虚拟电话"));

        list_view.setAdapter(new ListAdapter());
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });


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
            // A row is inflated and its holder is tagged only when there is no convertView to
            // reuse; otherwise the holder is read back from the tag. Every bind below resets the
            // icon, the text and the listener, so a reused row shows the current entry's state.
            ViewHoulder holder;
            View view;
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_textview_item, null, false);
                holder = new ViewHoulder();
                holder.text = (TextView) view.findViewById(R.id.text);
                holder.bt_select = (ImageView) view.findViewById(R.id.bt_select);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHoulder) view.getTag();
            }
            if (holder != null) {
                // The icon reflects the entry's select flag: the OK icon when the flag is set, the
                // unselected pay icon when it is not.
                if (causeList.get(position).isSelect()) {
                    holder.bt_select.setBackgroundResource(R.mipmap.f_icon_ok);
                } else {
                    holder.bt_select.setBackgroundResource(R.mipmap.common_select_pay_n);

                }
                holder.text.setText(causeList.get(position).getName());
                holder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the entry's flag and refreshes the list, then reports the name
                        // with position + 1, e.g. position 2 is reported as "3", and dismisses the
                        // dialog.
                        causeList.get(position).setSelect(!causeList.get(position).isSelect());
                        notifyDataSetChanged();
                        mYesOrNo.yes_no(true, causeList.get(position).name, String.valueOf(position + 1));
                        mDialog.dismiss();
                    }
                });
            }


            return view;
        }

        class ViewHoulder {
            TextView text;
            ImageView bt_select;
        }
    }


    /**
     * Holds a service name and its selection flag; both setters return the entity so calls can be
     * chained.
     */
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

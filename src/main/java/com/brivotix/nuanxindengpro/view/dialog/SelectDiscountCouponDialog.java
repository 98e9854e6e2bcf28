/*
 * Shows a bottom sheet that lists discount coupons for one order and lets the user pick one, which
 * clears the others. The selection is kept in each entry's select flag on the caller's own list,
 * set with setSelect and read with isSelect. The caller reads the choice from that list once
 * confirm reports true. A coupon can be picked only when its condition price is no more than
 * discountUseCondition; otherwise a toast says the order amount does not meet the condition.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mine.discount.DiscountListEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class SelectDiscountCouponDialog {
    private Activity mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null, noStr = null;
    private String[] des;
    private List<DiscountListEntity.ObjectBean> disList;
    /**
     * The order amount that each coupon's condition price is compared against. For example, with
     * 80, a coupon needing 100 is refused and one needing 50 can be picked.
     */
    private double discountUseCondition;

    public SelectDiscountCouponDialog(Activity context, double discountUseCondition, List<DiscountListEntity.ObjectBean> disList, YesOrNo _YesOrNo) {
        mContext = context;
        this.disList = disList;
        mYesOrNo = _YesOrNo;
        this.discountUseCondition = discountUseCondition;
        show();
    }

    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_discounts_dialog, null);

        Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        ListView list_view = (ListView) view.findViewById(R.id.list_view);
        ListAdapter listAdapter = new ListAdapter();
        list_view.setAdapter(listAdapter);

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports true whether or not a coupon is selected. Back or an outside tap
                // closes the sheet without a callback, but any selection flags already changed
                // stay changed.
                mYesOrNo.yes_no(true);
                mDialog.dismiss();
            }
        });

        final Window window = mDialog.getWindow();
//      设置靠下方位的弹出
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.white);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams wl = window.getAttributes();
//        设置宽和高
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    /**
     * Binds disList by position; a null list counts as zero rows.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return disList == null ? 0 : disList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row caches its views in a DisViewHolder stored as its tag,
            // and a reused row takes them back from the tag.
            DisViewHolder viewHolder;
            View view = convertView;
            if (convertView == null) {
                viewHolder = new DisViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_discount_coupon_list_item, null, false);
                viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
                viewHolder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
                viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                viewHolder.bt_select = (FrameLayout) view.findViewById(R.id.bt_select);
                viewHolder.img_select = (ImageView) view.findViewById(R.id.img_select);
                viewHolder.discount_coupon_list = (LinearLayout) view.findViewById(R.id.discount_coupon_list);
                view.setTag(viewHolder);
            } else {
                viewHolder = (DisViewHolder) view.getTag();
            }

            if (viewHolder != null) {
                viewHolder.tv_price.setText("¥" + disList.get(position).getDiscountPrice());
                viewHolder.tv_detail.setText("订单满" + disList.get(position).getConditionPrice() + "元使用");
                // Both dates go through Utils.str2YMd and are shown joined by a dash after the
                // validity label.
                String startDate= Utils.str2YMd(disList.get(position).getStartTime());
                String endDate= Utils.str2YMd(disList.get(position).getEndTime());
                viewHolder.tv_date.setText("使用期限" + startDate+"-"+endDate);
                // The icon is set again on every bind, because a recycled row may still show
                // another coupon's state.
                if (disList.get(position).isSelect()) {
                    viewHolder.img_select.setBackgroundResource(R.drawable.common_select_pay_s);
                } else {
                    viewHolder.img_select.setBackgroundResource(R.drawable.common_select_pay_n);
                }

                // Listeners are set again on every bind so that each captures this row's current
                // position, not one left over from recycling. The button and the whole row apply
                // the same rule, so a change to it must be made in both.
                viewHolder.bt_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: every flag is cleared before this one is set, then the
                        // list redraws to move the check mark.
                        if (disList.get(position).getConditionPrice()<=discountUseCondition){
                            for (int i = 0; i < disList.size(); i++) {
                                disList.get(i).setSelect(false);
                            }
                            disList.get(position).setSelect(true);
                            notifyDataSetChanged();
                        }else {
                            Toast.makeText(mContext, "订单金额未满足使用条件", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                viewHolder.discount_coupon_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (disList.get(position).getConditionPrice()<=discountUseCondition){
                            for (int i = 0; i < disList.size(); i++) {
                                disList.get(i).setSelect(false);
                            }
                            disList.get(position).setSelect(true);
                            notifyDataSetChanged();
                        }else {
                            Toast.makeText(mContext, "订单金额未满足使用条件", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            return view;
        }
    }

    /**
     * Holds one row's views, so findViewById runs only when a row is inflated.
     */
    class DisViewHolder {
        TextView tv_price, tv_detail, tv_date;
        FrameLayout bt_select;
        ImageView img_select;
        LinearLayout discount_coupon_list;
    }
}

/*
 * Shows a bottom-sheet dialog where the user picks one product specification and a quantity, then
 * passes the chosen specification index and the quantity to CallBack.call. One constructor starts
 * from a shopping-cart item, which supplies the image and the starting quantity; the other takes
 * an image URL directly. Both constructors end by calling show(), which wires every view. The
 * price labels show the first specification until a tag is selected. The TagFlowLayout adapter's
 * onSelected and unSelected keep selectPosition, the specification label and the prices in step.
 * The plus and minus buttons edit the quantity text, and confirm refuses to close while nothing is
 * selected.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.CallBack;
import com.brivotix.nuanxindengpro.ui.fragment.entity.ShopCartCommEntity;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommoditySpecificationEntity;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectSpecificationsDialog {

    private Context mContext;
    /**
     * Its specification list must hold at least one entry, because show() reads element 0 for the
     * opening prices before any selection is made.
     */
    private CommoditySpecificationEntity.ObjectBean specificationInfo;
    /**
     * Set only by the cart constructor; when it is non-null, show() takes the image and the
     * starting quantity from it.
     */
    private ShopCartCommEntity.ObjectBean currentCommodity;
    private String[] des;
    private CallBack mCallBack;
    /**
     * -1 means no specification is selected. onSelected sets it to the tag position and unSelected
     * sets it back to -1, and the confirm button checks it before calling back.
     */
    private int selectPosition = -1;
    /**
     * Starts empty for the cart constructor, and show() then replaces it with the cart item's
     * picture; the other constructor supplies it directly.
     */
    private String imgUrl = "";

    //选择规格弹窗初始化(购物车跳转)
    public SelectSpecificationsDialog(Context context, CommoditySpecificationEntity.ObjectBean info, ShopCartCommEntity.ObjectBean selectShopCartCommodity, CallBack callBack, String... des) {
        mContext = context;
        currentCommodity = selectShopCartCommodity;
        specificationInfo = info;
        this.des = des;
        mCallBack = callBack;
        show();
    }

    //选择规格弹窗初始化
    public SelectSpecificationsDialog(Context context, CommoditySpecificationEntity.ObjectBean info, String imgUrl, CallBack callBack, String... des) {
        mContext = context;
        this.imgUrl = imgUrl;
        specificationInfo = info;
        this.des = des;
        mCallBack = callBack;
        show();
    }

    private void show() {

        Dialog mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_specifications_dialog, null);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView old_price = (TextView) view.findViewById(R.id.old_price);
        TextView tv_specification = (TextView) view.findViewById(R.id.tv_specification);
        ImageView bt_add = (ImageView) view.findViewById(R.id.bt_add);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        ImageView bt_minus = (ImageView) view.findViewById(R.id.bt_minus);
        TextView number = (TextView) view.findViewById(R.id.number);
        TextView specification_type = (TextView) view.findViewById(R.id.specification_type);
        TagFlowLayout flotlayout = (TagFlowLayout) view.findViewById(R.id.specification_flowlayout);
        Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        ImageView bt_close = (ImageView) view.findViewById(R.id.bt_close);
        // In the cart case the quantity text starts at the cart amount. Otherwise it keeps the
        // layout's initial text, which must parse as an integer because the plus, minus and
        // confirm handlers all call Integer.parseInt on it.
        if (currentCommodity != null) {
            imgUrl = currentCommodity.getProductPic();
            number.setText(String.valueOf(currentCommodity.getAmount()));
        }
        // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags strikes through the line
        // price while keeping the paint's other flags.
        old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(mContext).load(imgUrl).apply(Utils.getGlideOptions()).into(icon);
        // Until the user picks a tag, both prices come from the first specification.
        tv_price.setText("¥" + specificationInfo.getSpecificationList().get(0).getSalesPrice());
        old_price.setText("¥" + specificationInfo.getSpecificationList().get(0).getLinePrice());


        // Selection changes are handled by the adapter's onSelected and unSelected below, not by
        // this listener.
        flotlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        flotlayout.setAdapter(new TagAdapter<CommoditySpecificationEntity.ObjectBean.SpecificationListBean>(specificationInfo.getSpecificationList()) {


            @Override
            public View getView(FlowLayout parent, int position, CommoditySpecificationEntity.ObjectBean.SpecificationListBean bean) {
                final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_specification, parent, false);
                // Semicolons are removed only from the displayed text, e.g. a name "A;B" is shown
                // as "AB"; the bean itself is not changed.
                tv.setText(bean.getSpecificationName().replaceAll(";", ""));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView text = (TextView) view;
                text.setBackgroundResource(R.drawable.bg_white_stroke_blue_conrner_max);
                text.setTextColor(mContext.getResources().getColor(R.color.blue_main));
                // Records the tapped index, which is later passed to the callback as an index into
                // the same specification list, and shows that specification's name and prices.
                selectPosition = position;
                tv_specification.setText(text.getText().toString());
                tv_price.setText("¥" + specificationInfo.getSpecificationList().get(position).getSalesPrice());
                old_price.setText("¥" + specificationInfo.getSpecificationList().get(position).getLinePrice());
                super.onSelected(position, text);
            }

            @Override
            public void unSelected(int position, View view) {
                TextView text = (TextView) view;
                text.setBackgroundResource(R.drawable.bg_gray_conner_max);
                text.setTextColor(mContext.getResources().getColor(R.color.black_666666));
                // Clearing resets the selection to -1 and puts the prompt text back. The price
                // labels keep the values of the last selected specification.
                selectPosition = -1;
                tv_specification.setText("请选择规格");
                super.unSelected(position, text);
            }
        });


        bt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is read back from the displayed text and never drops below 1, e.g.
                // 2 becomes 1 and 1 stays 1.
                int _number = Integer.parseInt(number.getText().toString());
                if (_number > 1) {
                    number.setText(String.valueOf(_number - 1));
                }
            }
        });
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int _number = Integer.parseInt(number.getText().toString());
                // Increments the displayed quantity by one, e.g. 3 becomes 4.
                number.setText(String.valueOf(_number + 1));

            }
        });
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blocks confirmation until a specification is selected; the dialog stays open and
                // a toast repeats the prompt.
                if (selectPosition == -1) {
                    Toast.makeText(mContext, "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDialog.dismiss();
                // The quantity passed back is parsed from the same text the plus and minus buttons
                // edit, so it matches what the user saw.
                mCallBack.call(selectPosition, Integer.parseInt(number.getText().toString()));
            }
        });


        // Same bottom-sheet window setup as the other dialogs: bottom gravity, no decor padding,
        // full width and content height.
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


}

/*
 * Lists services with their sales, price, consultation type and category, and builds an action bar
 * for each row whose buttons depend on the service state. setData and setOnResult both return the
 * adapter, so calls to them can be chained. onBindViewHolder fills in the text and icon, then
 * showButton rebuilds the button row through creatTextView. A tap on any button sends its label
 * and row index to the OnResultOb callback, so the caller tells actions apart by the label text.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultOb;
import com.brivotix.nuanxindengpro.ui.mine.entity.MyServiceEntity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class MyServiceListAdapter extends RecyclerView.Adapter<MyServiceListAdapter.MyServiceListHolder> {

    private Context mContext;
    private List<MyServiceEntity.ObjectBean> mData;
    private OnResultOb mOnResult;

    public MyServiceListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public MyServiceListAdapter setData(List<MyServiceEntity.ObjectBean> data) {
        mData = data;
        notifyDataSetChanged();
        return this;
    }

    public MyServiceListAdapter setOnResult(OnResultOb onResult) {
        mOnResult = onResult;
        return this;
    }

    @NonNull
    @Override
    public MyServiceListAdapter.MyServiceListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyServiceListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_service_list_item,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyServiceListAdapter.MyServiceListHolder myServiceListHolder, final int i) {
        MyServiceEntity.ObjectBean bean = mData.get(i) ;
        // Appending an empty string turns the int into a String, so setText treats it as text
        // rather than as a string resource ID.
        myServiceListHolder.tv_num.setText(bean.getSales() + "");
        // Utils.double_00 formats the price, and the yen sign is put in front of the result.
        myServiceListHolder.tv_service_price.setText("¥" + Utils.double_00(bean.getPrice()));

        //下架 编辑 显示按钮
        showButton( myServiceListHolder.button_layout , bean ,i );

        // Types 1 to 5 map to voice, face-to-face, video, text-and-picture chat and virtual phone,
        // each with its own icon. Any other value sets nothing, so a recycled holder keeps the
        // label and icon from its previous row.
        switch (bean.getType()) {
            case 1:
                myServiceListHolder.tv_voice.setText("语音咨询");
                myServiceListHolder.icon.setBackgroundResource(R.mipmap.b3_icon_yuyin);
                break;
            case 2:
                myServiceListHolder.tv_voice.setText("面对面咨询");
                myServiceListHolder.icon.setBackgroundResource(R.mipmap.b3_icon_face);
                break;
            case 3:
                myServiceListHolder.tv_voice.setText("视频咨询");
                myServiceListHolder.icon.setBackgroundResource(R.mipmap.b3_icon_video);
                break;
            case 4:
                myServiceListHolder.tv_voice.setText("图文聊天");
                myServiceListHolder.icon.setBackgroundResource(R.mipmap.b3_icon_tuwen);
                break;
            case 5:
                myServiceListHolder.tv_voice.setText("虚拟电话");
                myServiceListHolder.icon.setBackgroundResource(R.mipmap.b3_icon_phone);
                break;
        }
        // Classify 1 labels the service as listening and 2 as consultation. Other values likewise
        // leave the earlier text in place.
        switch (bean.getClassify()) {
            case 1:
                myServiceListHolder.tv_classify.setText("倾听");
                break ;
            case 2:
                myServiceListHolder.tv_classify.setText("咨询");
                break ;
        }

    }

    private void showButton(LinearLayout layout , MyServiceEntity.ObjectBean bean , int i ){

        // Holders are recycled, so the old buttons are cleared before new ones are added. Without
        // this, buttons would pile up on each rebind.
        layout.removeAllViews();

        // State 1 gets take-down and edit buttons, and state 2 gets delete, put-on-shelf and edit.
        // Any other state leaves the bar empty.
        switch (bean.getServiceState()) {
            case 1:
                layout.addView(creatTextView("下架" , i ));
                layout.addView(creatTextView("编辑" , i ));
                break ;
            case 2:
                layout.addView(creatTextView("删除" , i ));
                layout.addView(creatTextView("上架" , i));
                layout.addView(creatTextView("编辑" , i ));
                break ;
        }
    }
    private TextView creatTextView(String text , final int i ){
        final TextView textView = new TextView(mContext) ;
        // Each button is 80dp wide with an 8dp left margin, so three buttons take 3 × (80 + 8) =
        // 264dp.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams( Utils.dip2px(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins( Utils.dip2px(8) , 0 , 0 , 0);
        textView.setLayoutParams(linearLayoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setPadding(Utils.dip2px(10), Utils.dip2px(8) , Utils.dip2px(10), Utils.dip2px(8));

        // The two shelf toggles use the yellow background with white text. Delete and edit use the
        // gray background with dark text.
        if ( text.equals("上架") || text.equals("下架")){
            textView.setBackgroundResource(R.drawable.bg_yellow_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.bg_gray_conner_max);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_666666));
        }
        textView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // setOnResult must be called before any tap. The label is read back from the
                 // view, and i is the row index captured when the row was bound.
                 mOnResult.onResult(textView.getText() , i);
             }
         });
        return textView ;
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class MyServiceListHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_layout;
        private ImageView icon;
        private TextView tv_voice;
        private TextView tv_classify;
        private TextView tv_num;
        private TextView tv_service_price;
        private LinearLayout button_layout;
        private TextView bt_edit;
        public MyServiceListHolder(@NonNull View itemView) {
            super(itemView);
            item_layout=(LinearLayout)itemView.findViewById(R.id.item_layout);
            icon=(ImageView)itemView.findViewById(R.id.icon);
            tv_voice=(TextView)itemView.findViewById(R.id.tv_voice);
            tv_classify=(TextView)itemView.findViewById(R.id.tv_classify);
            tv_num=(TextView)itemView.findViewById(R.id.tv_num);
            tv_service_price=(TextView)itemView.findViewById(R.id.tv_service_price);
            button_layout=(LinearLayout) itemView.findViewById(R.id.button_layout);
            bt_edit=(TextView)itemView.findViewById(R.id.bt_edit);
        }



    }
}

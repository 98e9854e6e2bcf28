/*
 * Lists the user's saved delivery addresses, showing the name, the phone number, and the area plus
 * street with a badge drawn before the default address. It takes an Activity because in type 1
 * mode a row tap sends the chosen address back as JSON with result code 104 and finishes that
 * activity. In every mode the edit control opens NewRedactReceiverAddressActivity with the address
 * as JSON and type 2. setType does not refresh the list itself, so call it before the rows are
 * bound.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.AddressListEntity;
import com.brivotix.nuanxindengpro.ui.mine.setting.NewRedactReceiverAddressActivity;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.List;

public class ReceiveAddressAdapter extends RecyclerView.Adapter<ReceiveAddressAdapter.ReceiveAddressHolder> {
    private Activity mContext;
    private List<AddressListEntity.ObjectBean> mData;
    private int type=0;//0,收货地址管理 1，切换地址
    public ReceiveAddressAdapter(Activity context){
        this.mContext=context;
    }
    public void setData(List<AddressListEntity.ObjectBean> mData){
        this.mData=mData;
        this.notifyDataSetChanged();
    }
    public void setType(int data){
        this.type=data;
    }
    @NonNull
    @Override
    public ReceiveAddressHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the item's XML layout parameters take
        // effect.
        return new ReceiveAddressHolder(LayoutInflater.from(mContext).inflate(R.layout.item_receive_address_list_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiveAddressHolder holder, int i) {
        final AddressListEntity.ObjectBean bean=mData.get(i);
        //对地址进行排版
        if (bean.getIsDefault()!=1){
            holder.bt_address.setText(bean.getArea()+bean.getAddress());
        }else{
            // The two leading spaces reserve character 0 for the badge and leave character 1 as a
            // gap, e.g. area "A" and address "B" become "  AB" with the first space drawn as the
            // image.
            SpannableString spanString = new SpannableString("  "+bean.getArea()+bean.getAddress());
            Drawable d = mContext.getResources().getDrawable(R.drawable.address_default);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
            // Sets the badge size to 28 by 19 sp converted to pixels; the span draws the drawable
            // at these bounds, so without them it has no size.
            d.setBounds(0, 0, Utils.sp2px(mContext,28), Utils.sp2px(mContext,19));

            // The span covers only index 0, the first of the two padding spaces.
            spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.bt_address.setText(spanString);
        }
        holder.tv_name.setText(bean.getUserName());
        holder.tv_phone.setText(bean.getPhone());

        //跳转编辑详细地址
        holder.bt_redact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(mContext, NewRedactReceiverAddressActivity.class);
                intent.putExtra("address_info", JSON.toJSONString(bean));
                intent.putExtra("type",2);
                mContext.startActivity(intent);
            }
        });
        // The row listener is attached only in type 1 mode.
        if (type==1){   //切换地址、计算运费

            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // Serialised with zuo.biao.library's JSON helper, while the edit path above
                    // uses fastjson.
                    intent.putExtra("select_address",zuo.biao.library.util.JSON.toJSONString(bean));
                    // Result code 104 with the extra select_address carries the chosen address
                    // back to the activity that started this one.
                    mContext.setResult(104,intent);
                    mContext.finish();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }

    class ReceiveAddressHolder extends RecyclerView.ViewHolder{
        private TextView tv_name,tv_phone;
        private TextView bt_address;
        private TextView bt_redact;
        private LinearLayout item_layout;
        public ReceiveAddressHolder(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_phone=itemView.findViewById(R.id.tv_phone);
            bt_address=itemView.findViewById(R.id.bt_address);
            bt_redact=itemView.findViewById(R.id.bt_redact);
            item_layout=itemView.findViewById(R.id.item_layout);
        }
    }
}

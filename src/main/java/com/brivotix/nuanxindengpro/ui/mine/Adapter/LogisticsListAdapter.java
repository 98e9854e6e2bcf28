/*
 * Shows named entries grouped under letter headers and reports a tap on a name back by its
 * position. setData swaps the list and refreshes the view. For each row, onBindViewHolder uses
 * getSectionForPosition and getPositionForSection to decide whether that row is the first of its
 * letter group and should show the header.
 */
package com.brivotix.nuanxindengpro.ui.mine.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnItemListener;
import com.brivotix.nuanxindengpro.ui.mine.entity.LogisticsListEntity;

import java.util.List;

public  class LogisticsListAdapter extends RecyclerView.Adapter<LogisticsListAdapter.NormalViewholder>{

    private Context mContext;
    private List<LogisticsListEntity.ObjectBean> list;
    private OnItemListener mOnItemListener;

    public LogisticsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<LogisticsListEntity.ObjectBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener mOnItemListener){
        this.mOnItemListener=mOnItemListener;
    }

    @Override
    public NormalViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewholder(LayoutInflater.from(mContext).inflate(R.layout.item_logistics_item,parent,false));
    }

    @Override
    public void onBindViewHolder(NormalViewholder holder, final int position) {
        // The list must be non-null here. getItemCount returns 0 while it is null, so no bind
        // happens before setData supplies a list.
        LogisticsListEntity.ObjectBean bean = list.get(position);
        int sectionForPosition = getSectionForPosition(position);
        int position2 = getPositionForSection(sectionForPosition);
        // A header shows only on the first row whose letters start with this character. For
        // example, rows with letters A, A, B get headers at 0 and 2 and none at 1.
        if (position==position2){
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(list.get(position).getLetters());
        }else{
            holder.tag.setVisibility(View.GONE);
        }
        holder.tv_name.setText(bean.getName());
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemListener must be called before any tap. The position passed on is the
                // one captured when this row was bound.
                mOnItemListener.onItemListener(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    public int getSectionForPosition(int position) {
        // Returns the raw character code of the first letter, for example 66 for B. getLetters
        // must be non-empty.
        return list.get(position).getLetters().charAt(0);
    }

    /**
     * Scans linearly for the first row whose upper-cased first character equals section, and
     * returns -1 when none does. The section argument is compared exactly as it is given, without
     * case conversion.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = list.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    class NormalViewholder extends RecyclerView.ViewHolder{
        TextView tag;
        TextView tv_name;
        public NormalViewholder(View itemView) {
            super(itemView);
            tag=(TextView)itemView.findViewById(R.id.tag);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
        }
    }
}

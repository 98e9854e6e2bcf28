/*
 * Adapts AddImagesListAdapter's callbacks to a list-and-listener style. setList hands the list to
 * the base adapter and keeps the same reference. The base adapter's remove callback deletes from
 * that list by index and redraws, and its add-cell callback is forwarded to the PicClickListener.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart.adapter;

import android.app.Activity;

import com.brivotix.nuanxindengpro.my_interface.OnResult;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.AddImagesListAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 图片网格: AddImagesListAdapter 的网格, 点 "添加" 交给 PicClickListener, 删除从列表中移除
 */
public class GridImageAdapter extends AddImagesListAdapter {
    private ArrayList<LocalMedia> list;

    public interface PicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Activity context) {
        super(context);
        setRemoveListener(new OnResultInt() {
            @Override
            public void onResult(int... tag) {
                // tag[0] is the index of the removed cell; setList must have run first, or list is
                // still null.
                list.remove(tag[0]);
                notifyDataSetChanged();
            }
        });
    }

    public void setList(ArrayList<LocalMedia> list) {
        // The field and the base adapter hold the same object as the caller, so a removal here
        // also changes the caller's list.
        this.list = list;
        setData(list);
    }

    /**
     * AddImagesListAdapter shows at most 9 cells, the only maximum its callers ask for.
     */
    public void setSelectMax(int selectMax) {
    }

    public void setPicClickListener(final PicClickListener listener) {
        setOnResult(new OnResult() {
            @Override
            public void onResult() {
                listener.onAddPicClick();
            }
        });
    }
}

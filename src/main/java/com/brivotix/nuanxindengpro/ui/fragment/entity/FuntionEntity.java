/*
 * Holds one function entry: an icon resource id, a title, a count, and either an Intent or a class
 * to open. Every setter returns the same object, so an entry is built by chaining calls.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import android.content.Intent;

import zuo.biao.library.base.BaseModel;

public class FuntionEntity extends BaseModel {

    private int icon;
    private String title;
    private Intent mIntent;
    private int num;
    private Class<?> openClass;
    public int getNum() {
        return num;
    }

    public FuntionEntity setNum(int num) {
        this.num = num;
        return this;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public FuntionEntity setIntent(Intent mIntent) {
        this.mIntent = mIntent;
        return this;
    }



    public Class<?> getOpenClass() {
        return openClass;
    }

    public FuntionEntity setOpenClass(Class<?> openClass) {
        this.openClass = openClass;
        return this;
    }

    /**
     * Validity depends only on the icon. The int field defaults to 0, so an entry built without
     * setIcon, or with a non-positive id, fails this check.
     */
    @Override
    protected boolean isCorrect() {
        return icon>0;
    }

    public int getIcon() {
        return icon;
    }

    public FuntionEntity setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public FuntionEntity setTitle(String title) {
        this.title = title;
        return this;
    }
}

/*
 * Holds one practice qualification: a certificate name and number, two image paths, and the
 * positive and back strings. It is Serializable, so it can travel in an Intent or Bundle extra;
 * the last four setters return this for chaining, while the two image-path setters return nothing.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.io.Serializable;

/**
 * 描述：执业资格实体
 */

public class PracticeQualificationsEntity implements Serializable {
    private String imgFrontPath;
    private String imgBackPath;

    private String certificateName;

    private String num;

    private String positive;

    private String back;

    public String getImgFrontPath() {
        return imgFrontPath;
    }

    /**
     * Unlike the setters below, the image-path setters return void, so they cannot be chained into
     * a builder-style call.
     */
    public void setImgFrontPath(String imgFrontPath) {
        this.imgFrontPath = imgFrontPath;
    }

    public String getImgBackPath() {
        return imgBackPath;
    }

    public void setImgBackPath(String imgBackPath) {
        this.imgBackPath = imgBackPath;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public PracticeQualificationsEntity setCertificateName(String certificateName) {
        this.certificateName = certificateName;
        return this;
    }

    public String getNum() {
        return num;
    }

    public PracticeQualificationsEntity setNum(String num) {
        this.num = num;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public PracticeQualificationsEntity setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getBack() {
        return back;
    }

    public PracticeQualificationsEntity setBack(String back) {
        this.back = back;
        return this;
    }
}

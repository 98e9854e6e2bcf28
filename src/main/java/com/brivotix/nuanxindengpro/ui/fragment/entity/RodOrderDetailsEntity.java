/*
 * Holds the detail of one reward order as plain beans. A wrapper with code and message holds a
 * single ObjectBean. That bean carries the order's numbers, poster, text, category name, amount,
 * time, answer mode and a list of pictures with their own creation times. Nothing is computed or
 * validated; every field keeps Java defaults until set.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of robRewardOrderDetail: one reward order open for grabbing.
 */
public class RodOrderDetailsEntity {

    private int code;
    private String message;
    /**
     * Null until set, so a reply without an order must be checked for before any nested read.
     */
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Numeric id, separate from the string sn that follows. The two are never derived from
         * each other here.
         */
        private int id;
        /**
         * Kept as a string, so any leading zeros or letters survive unchanged.
         */
        private String sn;
        private String nickName;
        private String avatar;
        private String title;
        /**
         * Free text with no length or null check.
         */
        private String desc;
        private String classifyName;
        /**
         * Double amount. Sums and products can pick up binary rounding, so round before showing
         * money.
         */
        private double orderMoney;
        /**
         * Raw string time, not parsed.
         */
        private String buyTime;
        /**
         * Raw int code. An unset bean reads 0.
         */
        private int answerWay;
        /**
         * Null until set and possibly empty.
         */
        private List<PicListBean> picList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public int getAnswerWay() {
            return answerWay;
        }

        public void setAnswerWay(int answerWay) {
            this.answerWay = answerWay;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        /**
         * One picture with its own creation time. Each entry keeps its time separately from the
         * order's buyTime.
         */
        public static class PicListBean {

            private String createTime;
            private String url;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

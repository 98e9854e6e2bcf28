/*
 * Holds one page of reward orders. The wrapper carries a status code and message plus a list of
 * ObjectBean rows. Each row is a flat bean with an id, poster details, title, purchase time,
 * amount and answer mode. No value is checked or derived here.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of homeRewardOrderList: one page of reward orders open for grabbing.
 */
public class RobOrdreEntity {

    private int code;
    private String message;
    /**
     * Null until set, and an empty list is a different state. Callers must handle both.
     */
    private List<ObjectBean> object;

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

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int id;
        private String nickName;
        private String avatar;
        private String title;
        private String buyTime;
        /**
         * Money is held as a double, so arithmetic can carry binary rounding error: 0.1 + 0.2
         * gives 0.30000000000000004, not 0.3.
         */
        private double orderMoney;
        /**
         * Raw int code with no meaning defined here. An unset row reads 0.
         */
        private int answerWay;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public int getAnswerWay() {
            return answerWay;
        }

        public void setAnswerWay(int answerWay) {
            this.answerWay = answerWay;
        }
    }
}

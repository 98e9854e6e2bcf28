/*
 * Carries a status code, a message and a list of reward order summaries. Each summary has the
 * buyer, the title, the buy time, two money amounts, the coded answer way and state, and the
 * review state and score. Unlike the detail record it keeps no description, category, pictures or
 * later time stamps. Values are only stored and returned.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of rewardOrderList: one page of reward orders.
 */
public class ForOrderListEntity {

    private int code;
    private String message;
    /**
     * Null until set and handed out as the same reference, with no copy.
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

    /**
     * answerWay: 1 语音, 2 文字, 3 视频. orderState: 1 待服务, 2 咨询中, 3 已完成.
     */
    public static class ObjectBean {

        private int id;
        private String sn;
        private String nickName;
        private String avatar;
        private String userIm;
        private String title;
        private String buyTime;
        /**
         * Both amounts are doubles stored side by side; no code here relates payMoney to
         * orderMoney or checks one against the other.
         */
        private double orderMoney;
        private double payMoney;
        /**
         * No text field goes with this code, so the words for 1 to 3 come from the caller; 0 means
         * unset.
         */
        private int answerWay;
        /**
         * Read against the three states listed above; 0 from an unset field is none of them.
         */
        private int orderState;
        /**
         * Carried in the list item as well as the detail, with no meaning for its values stated in
         * this class.
         */
        private int evaluateState;
        /**
         * A float score, 0.0 when unset, so a missing score and a real zero look the same.
         */
        private float rate;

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

        public String getUserIm() {
            return userIm;
        }

        public void setUserIm(String userIm) {
            this.userIm = userIm;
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

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public int getAnswerWay() {
            return answerWay;
        }

        public void setAnswerWay(int answerWay) {
            this.answerWay = answerWay;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public int getEvaluateState() {
            return evaluateState;
        }

        public void setEvaluateState(int evaluateState) {
            this.evaluateState = evaluateState;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }
    }
}

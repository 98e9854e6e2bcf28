/*
 * Carries a status code, a message and a list of order summaries, each a flat record of buyer,
 * question, paid amount, service time and coded state with matching text. It holds fewer fields
 * than the record in CounsultOrderDetailsEntity: no time stamps, no review and no sex, so those
 * values are not available from a list item. Fields are only stored and returned, with no checks.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of appointmentOrderList: one page of consult or listening orders.
 */
public class CounsultOrderEntity {

    private int code;
    private String message;
    /**
     * Null until set, and returned as the same list reference, so a caller that edits it changes
     * this object's state.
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
     * consultWay: 1 语音, 3 视频, 4 私信. orderState: 1 待确认, 2 待服务, 3 服务中, 4 待评价, 5 已完成.
     */
    public static class ObjectBean {

        private int id;
        private String sn;
        private String nickName;
        private String userName;
        private String userAvatar;
        /**
         * 0 when unset, so a missing age cannot be told apart from a real 0.
         */
        private int userAge;
        private String userIm;
        private String questionType;
        /**
         * The only money field in a list item, held as a double with no rounding; the detail
         * record has orderMoney and discountsMoney instead.
         */
        private double payMoney;
        private String serviceTimeStr;
        /**
         * Only the values 1, 3 and 4 are listed above; 0 from an unset field and 2 have no stated
         * meaning.
         */
        private int consultWay;
        /**
         * Separate from consultWay and not derived from it, so the two can disagree.
         */
        private String consultWayStr;
        /**
         * States run 1 to 5 in the order given above; an unset field reads as 0, below that range.
         */
        private int orderState;
        private String orderStateStr;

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getUserAge() {
            return userAge;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public String getUserIm() {
            return userIm;
        }

        public void setUserIm(String userIm) {
            this.userIm = userIm;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public String getServiceTimeStr() {
            return serviceTimeStr;
        }

        public void setServiceTimeStr(String serviceTimeStr) {
            this.serviceTimeStr = serviceTimeStr;
        }

        public int getConsultWay() {
            return consultWay;
        }

        public void setConsultWay(int consultWay) {
            this.consultWay = consultWay;
        }

        public String getConsultWayStr() {
            return consultWayStr;
        }

        public void setConsultWayStr(String consultWayStr) {
            this.consultWayStr = consultWayStr;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getOrderStateStr() {
            return orderStateStr;
        }

        public void setOrderStateStr(String orderStateStr) {
            this.orderStateStr = orderStateStr;
        }
    }
}

/*
 * Wraps one consult or listening order: a status code and message outside, and inside a flat
 * record of the buyer, the question, the money, the order's time stamps, its review and its state.
 * Every member is a bare field with a getter and setter, so no value is checked, parsed or derived
 * here. Times are strings and money is doubles. Each coded number that has a display form is
 * paired with a ready text field, so text can be shown without mapping the code.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

/**
 * Reply of AppointmentOrderDetail: one consult or listening order.
 */
public class CounsultOrderDetailsEntity {

    private int code;
    private String message;
    /**
     * Null until set, so readers of getObject must handle a missing order.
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

    /**
     * type 1 is a listening order. userSex 1 is female. evaluateState: 1 未评价, 2 已评价, 3 默认好评.
     */
    public static class ObjectBean {

        private int id;
        /**
         * An int left at Java's default 0 when unset, so an unset order does not read as type 1.
         */
        private int type;
        private String sn;
        private String nickName;
        private String userName;
        private String userAvatar;
        private int userAge;
        /**
         * Like type, 0 when unset, which is not the value marked female.
         */
        private int userSex;
        private String userIm;
        private String questionType;
        private String desc;
        /**
         * Kept as a double and never rounded or formatted here; display formatting is left to the
         * caller.
         */
        private double orderMoney;
        /**
         * Stored apart from orderMoney; no field here holds their difference.
         */
        private double discountsMoney;
        /**
         * Held as one string with no parsing, so it is used as given.
         */
        private String serviceTimeStr;
        /**
         * The four moments of the order are plain strings; none is parsed into a date, so their
         * order in time is not checked, and each stays null until set.
         */
        private String buyTime;
        private String confirmTime;
        private String firstContactTime;
        private String completeTime;
        /**
         * Read with the three values listed above; an unset state gives 0, which is none of them.
         */
        private int evaluateState;
        /**
         * A float score with no range enforced here.
         */
        private float rate;
        private String evaluateContent;
        /**
         * The coded way and its text in consultWayStr are set independently, so nothing keeps the
         * two in agreement.
         */
        private int consultWay;
        private String consultWayStr;
        /**
         * As with consultWay, the code and orderStateStr are separate fields and can disagree if
         * set one at a time.
         */
        private int orderState;
        private String orderStateStr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public double getDiscountsMoney() {
            return discountsMoney;
        }

        public void setDiscountsMoney(double discountsMoney) {
            this.discountsMoney = discountsMoney;
        }

        public String getServiceTimeStr() {
            return serviceTimeStr;
        }

        public void setServiceTimeStr(String serviceTimeStr) {
            this.serviceTimeStr = serviceTimeStr;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getFirstContactTime() {
            return firstContactTime;
        }

        public void setFirstContactTime(String firstContactTime) {
            this.firstContactTime = firstContactTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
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

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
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

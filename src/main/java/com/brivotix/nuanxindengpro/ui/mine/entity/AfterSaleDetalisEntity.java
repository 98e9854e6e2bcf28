/*
 * Holds the reply for one after-sale record: code, message and one object with its type, two
 * progress states, refund pay way, close time, tip text, product details, amount, refund price,
 * cause, apply time and sn. Both state fields exist as ints in every instance, defaulting to 0,
 * whatever type the record has. Values are stored and returned without checks or conversion.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

/**
 * 描述：售后详情
 * Reply of afterDetail. type 1 is refund only and reads refundState; type 2 is return and
 * refund and reads returnRefundState.
 */
public class AfterSaleDetalisEntity {

    private int code;
    private String message;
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
        private int type;
        /**
         * Both progress states are plain ints with no constants defined here. The one not used by
         * the record's type still holds a value, 0 if the reply omitted it.
         */
        private int refundState;
        private int returnRefundState;
        /**
         * Raw int code; this class gives its values no names.
         */
        private int refundPayWay;
        /**
         * Time values here are text, stored as received and never parsed.
         */
        private String refundCloseTime;
        /**
         * Display text as received; it may be null.
         */
        private String afterContentTip;
        private String productName;
        private String productImg;
        private String specification;
        /**
         * An item count as an int, while refundPrice is a double amount; nothing derives one from
         * the other.
         */
        private int amount;
        /**
         * As a double, an amount such as 0.1 + 0.2 shows as 0.30000000000000004 unless formatted.
         */
        private double refundPrice;
        private String cause;
        private String applyTime;
        /**
         * Kept as a String, so leading zeros or letters survive unchanged.
         */
        private String sn;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRefundState() {
            return refundState;
        }

        public void setRefundState(int refundState) {
            this.refundState = refundState;
        }

        public int getReturnRefundState() {
            return returnRefundState;
        }

        public void setReturnRefundState(int returnRefundState) {
            this.returnRefundState = returnRefundState;
        }

        public int getRefundPayWay() {
            return refundPayWay;
        }

        public void setRefundPayWay(int refundPayWay) {
            this.refundPayWay = refundPayWay;
        }

        public String getRefundCloseTime() {
            return refundCloseTime;
        }

        public void setRefundCloseTime(String refundCloseTime) {
            this.refundCloseTime = refundCloseTime;
        }

        public String getAfterContentTip() {
            return afterContentTip;
        }

        public void setAfterContentTip(String afterContentTip) {
            this.afterContentTip = afterContentTip;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public double getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(double refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}

/*
 * Holds a reply of code, message and a single object describing one product: name, image,
 * specification text and buySum. Like the other replies it only stores values. object is one bean,
 * so a missing object reads as null rather than as an empty list.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

/**
 * 描述：售后商品信息
 * Reply of selectAfterType: the order item chosen for after-sale.
 */
public class AfterSaleCommDetilsEntity {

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
        private String productName;
        private String productImg;
        /**
         * Free text as received; nothing here splits or checks it.
         */
        private String specification;
        /**
         * An int count that defaults to 0 when absent; nothing here rejects zero or negative
         * values.
         */
        private int buySum;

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

        public int getBuySum() {
            return buySum;
        }

        public void setBuySum(int buySum) {
            this.buySum = buySum;
        }
    }
}

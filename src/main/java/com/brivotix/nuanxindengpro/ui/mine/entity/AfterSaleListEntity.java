/*
 * Holds one page of after-sale records as a reply of code, message and a list of rows. Each row
 * has an id, sn, type, the two progress states and the product's name, image and specification.
 * These are mostly the fields the single-record detail reply carries, plus an id. It only stores
 * values.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：我的售后列表
 * Reply of afterList: one page of after-sale records in object.
 */
public class AfterSaleListEntity {

    private int code;
    private String message;
    /**
     * Null unless set, since no empty list is assigned; a page with no rows may arrive as null or
     * as an empty list.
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
        /**
         * Row id; the single-record reply has no id field of its own.
         */
        private int id;
        private String sn;
        /**
         * type, refundState and returnRefundState mirror the same-named ints of the detail reply,
         * each 0 when omitted.
         */
        private int type;
        private int refundState;
        private int returnRefundState;
        private String productName;
        private String productImg;
        /**
         * Free text, stored as received.
         */
        private String specification;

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
    }
}

/*
 * Holds a result envelope whose object describes one product line with its quantity, a money
 * amount, two free-text fields and a list of picture entries. Each getter returns the stored field
 * directly, including the list reference, so changes made through a returned list land in the
 * bean. No setter validates or trims its input.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：售后申请内容
 * Reply of findAfterById: the application being amended.
 */
public class FindAfterByIdEntity {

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
        private String specification;
        /**
         * The quantity is an int, while the money beside it is a double. No code here relates one
         * to the other, so a per-unit figure is never derived.
         */
        private int amount;
        /**
         * A double, so decimal amounts such as 0.1 + 0.2 come out as 0.30000000000000004 rather
         * than exactly 0.3; format or round before showing or comparing.
         */
        private double refundPrice;
        /**
         * Two separate free-text strings, each null when never set.
         */
        private String cause;
        private String refundDesc;
        /**
         * Null until set. When present, each element is an object holding one url string rather
         * than a bare string.
         */
        private List<AfterPicListBean> afterPicList;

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

        public String getRefundDesc() {
            return refundDesc;
        }

        public void setRefundDesc(String refundDesc) {
            this.refundDesc = refundDesc;
        }

        public List<AfterPicListBean> getAfterPicList() {
            return afterPicList;
        }

        public void setAfterPicList(List<AfterPicListBean> afterPicList) {
            this.afterPicList = afterPicList;
        }

        /**
         * A one-field wrapper; a list of these is read by calling getUrl on each element.
         */
        public static class AfterPicListBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

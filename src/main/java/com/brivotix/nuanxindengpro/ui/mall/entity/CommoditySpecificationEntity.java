/*
 * Holds a product's specifications. A wrapper with code and message holds one ObjectBean whose
 * only field is the list of specifications. Each specification carries an id, a name, two prices
 * and a buyNum that the app fills from the chosen quantity, so these beans are changed after they
 * arrive.
 */
package com.brivotix.nuanxindengpro.ui.mall.entity;

import java.util.List;

/**
 * Reply of get_specification: a product's specifications.
 */
public class CommoditySpecificationEntity {

    private int code;
    private String message;
    /**
     * Null until set, so check it before reaching the list inside.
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
         * Null until set and possibly empty.
         */
        private List<SpecificationListBean> specificationList;

        public List<SpecificationListBean> getSpecificationList() {
            return specificationList;
        }

        public void setSpecificationList(List<SpecificationListBean> specificationList) {
            this.specificationList = specificationList;
        }

        /**
         * One specification. buyNum is set by the app from the quantity chosen.
         */
        public static class SpecificationListBean {

            /**
             * Boxed Long, so it may be null. Unboxing a null id throws NullPointerException.
             */
            private Long id;
            private String specificationName;
            /**
             * Double price. Multiplying by buyNum can carry rounding error: 0.1 * 3 gives
             * 0.30000000000000004.
             */
            private double salesPrice;
            /**
             * Held next to salesPrice with no rule between the two.
             */
            private double linePrice;
            /**
             * Defaults to 0 until the app writes the chosen quantity, so a total computed before
             * that is 0.
             */
            private int buyNum;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getSpecificationName() {
                return specificationName;
            }

            public void setSpecificationName(String specificationName) {
                this.specificationName = specificationName;
            }

            public double getSalesPrice() {
                return salesPrice;
            }

            public void setSalesPrice(double salesPrice) {
                this.salesPrice = salesPrice;
            }

            public double getLinePrice() {
                return linePrice;
            }

            public void setLinePrice(double linePrice) {
                this.linePrice = linePrice;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }
        }
    }
}

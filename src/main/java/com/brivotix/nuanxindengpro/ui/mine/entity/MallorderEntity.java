/*
 * Holds a result envelope whose object is a list of order rows. Each order has numeric and text
 * fields plus its own list of product rows. The getters return the stored fields and list
 * references unchanged, and the setters accept any value. Totals, counts and state values are kept
 * exactly as supplied, and no method combines them.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：商城订单列表
 * Reply of myOrderList: one page of orders in object.
 */
public class MallorderEntity {

    private int code;
    private String message;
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
     * One order. state: 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 交易完成, 6 交易关闭.
     */
    public static class ObjectBean {
        /**
         * Two identifiers of different types: id is an int that reads 0 when absent, while sn is a
         * string that reads null when absent.
         */
        private int id;
        private String sn;
        /**
         * Defaults to 0 when unset, which lies outside the 1 to 6 range listed above. Code that
         * switches on this value therefore needs a default branch.
         */
        private int state;
        /**
         * Kept separately from productList; no code here compares it with the rows' buySum values.
         */
        private int amounts;
        /**
         * A double, like postage; no code here checks how the two relate to each other or to the
         * product prices.
         */
        private double payMoney;
        private double postage;
        /**
         * Stored as given and null when absent; no format is checked.
         */
        private String merchantPhone;
        /**
         * The getter returns this same reference, so it is null when never set, and changes made
         * through it alter the order bean.
         */
        private List<ProductListBean> productList;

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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getAmounts() {
            return amounts;
        }

        public void setAmounts(int amounts) {
            this.amounts = amounts;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public static class ProductListBean {
            private int id;
            private String productName;
            private String productImg;
            private String specification;
            /**
             * No field holds a line total. If one is needed, the caller computes it from price and
             * buySum, for example 12.5 times 3 gives 37.5.
             */
            private double price;
            /**
             * A primitive, so it reads 0 when absent.
             */
            private int buySum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getBuySum() {
                return buySum;
            }

            public void setBuySum(int buySum) {
                this.buySum = buySum;
            }
        }
    }
}

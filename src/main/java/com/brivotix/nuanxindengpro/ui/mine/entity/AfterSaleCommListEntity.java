/*
 * Holds a reply of code, message and one object that pairs an order-level state with a list of the
 * order's products. Each product row carries its own id, orderId, orderStatus, name, image,
 * specification, price, buySum and a select flag. One reply therefore yields both an order state
 * and a status for each row. The class only stores values; selection and totals are left to
 * callers.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：可申请售后的订单商品
 * Reply of orderProductList: the order's state and its products.
 */
public class AfterSaleCommListEntity {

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
        /**
         * State for the whole order, kept apart from each product's orderStatus; nothing here
         * checks that the two agree.
         */
        private int state;
        /**
         * Null when the reply omits it, since no empty list is assigned.
         */
        private List<ProductListBean> productList;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * One product of the order. select is the check mark of the after-sale screens.
         */
        public static class ProductListBean {
            /**
             * Row id; orderId below is a separate value naming the order.
             */
            private int id;
            private int orderId;
            private int orderStatus;
            private String productName;
            private String productImg;
            private String specification;
            /**
             * Multiplying price by buySum in double carries binary rounding: 0.1 × 3 gives
             * 0.30000000000000004.
             */
            private double price;
            private int buySum;
            /**
             * Defaults to false on each new row and changes only through setSelect or the reply.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

/*
 * Holds a result envelope whose object describes one order. It carries receiver details, a money
 * breakdown, several time strings, a logistics bean and a list of product rows. Logistics steps
 * are reached through getObject().getLogistics().getData(), and products through
 * getObject().getProductList(); any level can be null if the source left it out. The product rows
 * have two fields, starNum and commentContext, that callers can fill later on the same instances,
 * so those values live in the list this getter returns. No method checks or combines any values.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：订单详情
 * Reply of myOrderDetail: one order with its logistics and products.
 */
public class OrderDetailEntity {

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
         * id is an int that reads 0 when absent, and sn is a string that reads null when absent.
         */
        private int id;
        private String sn;
        /**
         * A primitive that reads 0 when unset; this class attaches no meaning to any value.
         */
        private int state;
        /**
         * The receiver strings are each stored as given and null when absent.
         */
        private String nickName;
        private String receiverPhone;
        private String receiverAddress;
        /**
         * Four separate doubles, and nothing checks that they add up. For example, orderMoney 100,
         * discountsMoney 10 and postage 5 would give 95, but payMoney can hold any other value.
         */
        private double orderMoney;
        private double discountsMoney;
        private double postage;
        private double payMoney;
        private String buyerRemark;
        /**
         * Each time is an unparsed string and null until set, so a time that does not apply yet
         * can simply be missing.
         */
        private String buyTime;
        private String payTime;
        private String shipmentTime;
        private String completeTime;
        /**
         * A preformatted string kept beside the other times; no code here derives it from them.
         */
        private String orderEndTimeStr;
        private String merchantPhone;
        /**
         * Null until setLogistics is called, so reading its data needs a null check first.
         */
        private LogisticsBean logistics;
        /**
         * Null when absent. The getter returns this same reference, so edits to its rows persist
         * in the order bean.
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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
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

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public String getBuyerRemark() {
            return buyerRemark;
        }

        public void setBuyerRemark(String buyerRemark) {
            this.buyerRemark = buyerRemark;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getShipmentTime() {
            return shipmentTime;
        }

        public void setShipmentTime(String shipmentTime) {
            this.shipmentTime = shipmentTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getOrderEndTimeStr() {
            return orderEndTimeStr;
        }

        public void setOrderEndTimeStr(String orderEndTimeStr) {
            this.orderEndTimeStr = orderEndTimeStr;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }

        public LogisticsBean getLogistics() {
            return logistics;
        }

        public void setLogistics(LogisticsBean logistics) {
            this.logistics = logistics;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * The logistics trace, newest first. message is shown when there is no trace.
         */
        public static class LogisticsBean {
            /**
             * Not the same field as the envelope's message; it sits one level down, inside the
             * logistics bean.
             */
            private String message;
            /**
             * Kept in the order it was added; nothing in this class sorts it.
             */
            private List<DataBean> data;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {
                /**
                 * Two strings per step, a text and a time, both unparsed and null when absent.
                 */
                private String context;
                private String ftime;

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public String getFtime() {
                    return ftime;
                }

                public void setFtime(String ftime) {
                    this.ftime = ftime;
                }
            }
        }

        /**
         * One product of the order. starNum and commentContext hold what the user enters on the
         * review screen.
         */
        public static class ProductListBean {
            private int id;
            /**
             * Stored separately from the parent's id; no code here checks that the two match.
             */
            private int orderId;
            /**
             * Per-product status, stored separately from the order's state; nothing keeps them in
             * step.
             */
            private int orderStatus;
            private String productName;
            private String productImg;
            private String specification;
            /**
             * A double, like the parent's money fields, while buySum is an int. No line total is
             * stored, so price 9.9 and buySum 2 give 19.8 only when a caller multiplies them.
             */
            private double price;
            private int buySum;
            /**
             * A primitive that starts at 0 and has no range check, so a value such as 6 or -1 is
             * accepted.
             */
            private int starNum;
            /**
             * Null until setCommentContext is called; nothing here limits its length.
             */
            private String commentContext;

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

            public int getStarNum() {
                return starNum;
            }

            public void setStarNum(int starNum) {
                this.starNum = starNum;
            }

            public String getCommentContext() {
                return commentContext;
            }

            public void setCommentContext(String commentContext) {
                this.commentContext = commentContext;
            }
        }
    }
}

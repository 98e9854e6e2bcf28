/*
 * Holds a result envelope whose object is a list of rows made only of numbers: four int codes, a
 * price and a sales count. No constants or enums are defined for the codes, so any int is accepted
 * and reading them is up to the callers. Primitives read 0 when absent.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：我的服务
 * Reply of myService: one page of services in object.
 */
public class MyServiceEntity {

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

    public static class ObjectBean {
        private int id;
        /**
         * Three plain int codes. Each accepts any value, and 0 appears when the source left one
         * out.
         */
        private int type;
        private int classify;
        private int serviceState;
        /**
         * A double, so decimal prices are binary approximations; round or format before display.
         */
        private double price;
        /**
         * A primitive count that reads 0 when absent; nothing here keeps it non-negative.
         */
        private int sales;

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

        public int getClassify() {
            return classify;
        }

        public void setClassify(int classify) {
            this.classify = classify;
        }

        public int getServiceState() {
            return serviceState;
        }

        public void setServiceState(int serviceState) {
            this.serviceState = serviceState;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }
    }
}

/*
 * Holds one page of products for listing and search. The wrapper has a code, a message and a list
 * of ObjectBean rows. Each row carries an id, name, type, thumbnail, sale and line prices, and a
 * sales count. Unlike the product detail reply, prices here are numbers, not text ranges.
 */
package com.brivotix.nuanxindengpro.ui.mall.entity;

import java.util.List;

/**
 * Reply of productList and searchProduct: one page of products.
 */
public class CommodityListEntity {

    private int code;
    private String message;
    /**
     * Null until set and possibly empty, for example when a search matches nothing.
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

    /**
     * type 1 is an ordinary product, any other a prescription drug.
     */
    public static class ObjectBean {

        /**
         * Primitive long, reading 0 when never set.
         */
        private long id;
        private String name;
        /**
         * An unset row reads 0, which by the stated rule counts as a prescription drug.
         */
        private int type;
        private String thumbnailPic;
        /**
         * Double price, so formatting it without rounding can show binary error: 0.1 + 0.2 prints
         * 0.30000000000000004.
         */
        private double price;
        /**
         * Second price held next to price. Nothing here requires it to be higher or lower than
         * price.
         */
        private double linePrice;
        /**
         * Raw count with no bound. An unset row reads 0.
         */
        private int saleCount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getThumbnailPic() {
            return thumbnailPic;
        }

        public void setThumbnailPic(String thumbnailPic) {
            this.thumbnailPic = thumbnailPic;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getLinePrice() {
            return linePrice;
        }

        public void setLinePrice(double linePrice) {
            this.linePrice = linePrice;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }
    }
}

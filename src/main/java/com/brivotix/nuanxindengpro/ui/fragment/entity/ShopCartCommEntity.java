/*
 * Holds one page of shopping-cart lines. A wrapper with code and message carries a list of
 * ObjectBean lines. Besides the fields it receives, each line has a type and a select flag that
 * the app writes, so these beans are also changed after they arrive. Nothing here checks ranges or
 * computes totals.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of carList: one page of shopping-cart lines.
 */
public class ShopCartCommEntity {

    private int code;
    private String message;
    /**
     * Null until set. An empty list and a null one must both be handled.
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
     * One cart line. type and select are set by the app: type 1 普通, 2 待开处方, 3 处方, 4 失效. prescribeState: 1 审核通过, 2 审核中, 3 审核不通过.
     */
    public static class ObjectBean {

        /**
         * Boxed Long, so it can be null. Unboxing a null id into a long throws
         * NullPointerException.
         */
        private Long id;
        /**
         * Primitive long, unlike id, so it cannot be null and reads 0 when never set.
         */
        private long productId;
        /**
         * Boxed like id, so it may be null where productId cannot.
         */
        private Long productDetailId;
        private String productName;
        private String productPic;
        private String specification;
        /**
         * Unit price as a double. A line total of price times amount can carry rounding error: 0.1
         * * 3 gives 0.30000000000000004.
         */
        private double price;
        /**
         * No bound is enforced, so 0 or a negative amount is stored as given.
         */
        private int amount;
        /**
         * An unset line reads 0, which is none of the documented states 1 to 3.
         */
        private int prescribeState;
        /**
         * Primitive long, reading 0 when the line has no prescription id set.
         */
        private long prescribeId;
        /**
         * Starts at 0 until the app sets it, and 0 is not one of the documented types 1 to 4.
         */
        private int type;
        /**
         * Defaults to false, so every newly built line starts unselected.
         */
        private boolean select;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public Long getProductDetailId() {
            return productDetailId;
        }

        public void setProductDetailId(Long productDetailId) {
            this.productDetailId = productDetailId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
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

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getPrescribeState() {
            return prescribeState;
        }

        public void setPrescribeState(int prescribeState) {
            this.prescribeState = prescribeState;
        }

        public long getPrescribeId() {
            return prescribeId;
        }

        public void setPrescribeId(long prescribeId) {
            this.prescribeId = prescribeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

/*
 * Plain data holder for a server reply: a status code, a message and an ObjectBean with a
 * specification's id, name and sales price. It has only getters and setters, so any field the
 * reply leaves out keeps its Java default.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart.entity;

/**
 * Reply of productSpecs: the current price of one specification.
 */
public class SpecificationEntity {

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

    /**
     * id is the specification id, matched against the cart line's productDetailId.
     */
    public static class ObjectBean {

        /**
         * A boxed Long: it is null when unset. Comparing two ids needs equals, because == compares
         * references outside the small cached range.
         */
        private Long id;
        private String specificationName;
        /**
         * A primitive, so a missing price reads as 0.0.
         */
        private double salesPrice;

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
    }
}

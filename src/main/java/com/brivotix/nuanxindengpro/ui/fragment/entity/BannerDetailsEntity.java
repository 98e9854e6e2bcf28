/*
 * Carries a status code, a message and one nested banner record, each reached through a plain
 * getter and setter pair with no checks or conversion. The code and message sit beside the record,
 * so a caller can read them before looking into the object, which stays null until something sets
 * it.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

/**
 * Reply of adDetail: one banner.
 */
public class BannerDetailsEntity {

    private int code;
    private String message;
    /**
     * Stays null unless setObject is called, so getObject can return null.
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

    /**
     * type: 1 external link, 2 rich-text details, 3 product (productId).
     */
    public static class ObjectBean {

        /**
         * Defaults to 0, which matches none of the three listed kinds.
         */
        private int type;
        private String title;
        private String image;
        private String externalLink;
        private String details;
        /**
         * A long, unlike the int ids in the other entity classes, and 0 when never set.
         */
        private long productId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getExternalLink() {
            return externalLink;
        }

        public void setExternalLink(String externalLink) {
            this.externalLink = externalLink;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }
    }
}

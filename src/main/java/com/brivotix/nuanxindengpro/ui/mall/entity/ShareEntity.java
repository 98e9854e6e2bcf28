/*
 * Holds one share payload: a status code, a message and a single object with title, content, url
 * and image text. Unlike the list replies, object is one bean, not a list. Every field is stored
 * and returned without checks.
 */
package com.brivotix.nuanxindengpro.ui.mall.entity;

/**
 * Reply of shopShare: what ShareUtils shares for a product.
 */
public class ShareEntity {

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

        private String title;
        private String content;
        /**
         * Stored as given; nothing here checks that it is a well-formed link or that it is
         * non-null.
         */
        private String url;
        /**
         * Also plain text, so whatever reads it must handle null or empty values.
         */
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}

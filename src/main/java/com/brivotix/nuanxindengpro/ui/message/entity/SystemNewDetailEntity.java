/*
 * Holds a reply with a status code, a message and one object carrying a title and a details
 * string. Nothing here parses, escapes or checks details; it is stored and returned as received,
 * so whatever displays it decides how to render it.
 */
package com.brivotix.nuanxindengpro.ui.message.entity;

/**
 * Reply of systemNewDetail: one system message.
 */
public class SystemNewDetailEntity {

    private int code;
    private String message;
    /**
     * A single bean, not a list; null when absent from the reply.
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
     * details is HTML.
     */
    public static class ObjectBean {

        private String title;
        private String details;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}

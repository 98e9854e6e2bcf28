/*
 * Plain data holder for a server reply: a status code, a message and a nested ObjectBean whose
 * only payload is the im string. It has getters and setters only, with no checks, so object stays
 * null until it is set.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart.entity;

/**
 * Reply of doctorDetail: the doctor a chat is opened with.
 */
public class DoctorDetailsEntity {

    /**
     * A primitive int, so it stays 0 when never set.
     */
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
     * im is the doctor's IM account.
     */
    public static class ObjectBean {

        private String im;

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }
    }
}

/*
 * Holds a status code, a message and one record with an on/off state, a title and a url string for
 * the test.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

/**
 * Reply of myAssess: the doctor's test page.
 */
public class MyTestEntity {

    private int code;
    private String message;
    /**
     * Null until set, so the test record may be absent.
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
     * state 1 means the test is enabled.
     */
    public static class ObjectBean {

        /**
         * Only 1 is given a meaning; 0, the value when unset, is not it.
         */
        private int state;
        private String title;
        /**
         * Kept as a raw string; it is neither checked nor built into a URL object here.
         */
        private String apiUrl;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }
    }
}

/*
 * Holds a status code, a message and at most one record with a title, a subtitle and a time text.
 * The outer message field is separate from the record's title and subtitle.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

/**
 * Reply of new_massage: the latest system message, or no object when there is none.
 */
public class NewMessageEntity {

    private int code;
    private String message;
    /**
     * A null here is the normal empty case described above, not an error, so getObject must be
     * checked before use.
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

    public static class ObjectBean {

        private String title;
        private String subtitle;
        /**
         * A ready time text with no parsing, so it cannot be sorted or compared here.
         */
        private String pushTimeStr;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getPushTimeStr() {
            return pushTimeStr;
        }

        public void setPushTimeStr(String pushTimeStr) {
            this.pushTimeStr = pushTimeStr;
        }
    }
}

/*
 * Holds one page of system messages. The wrapper has a code, a message and a list of ObjectBean
 * rows. Each row carries an id, a business type, a related id, a title, a subtitle and a push-time
 * string. The related id matters only for the business types that point at another object.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of system_massage_list: one page of system messages.
 */
public class SystemMassageEntity {

    private int code;
    private String message;
    /**
     * Null until set and possibly empty.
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
     * bizType 2, 3 and 4 open the object relObjectId names; 0, 1 and 5 open the message itself.
     */
    public static class ObjectBean {

        private int id;
        /**
         * Raw int. An unset row reads 0, which falls in the group that opens the message itself.
         */
        private int bizType;
        /**
         * Int id of the related object. It reads 0 when unset, and for the business types that
         * open the message itself it is not used.
         */
        private int relObjectId;
        private String title;
        private String subtitle;
        /**
         * Push time as a ready-made string, not a parsed date, so sorting by it is text sorting.
         */
        private String pushTimeStr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public int getRelObjectId() {
            return relObjectId;
        }

        public void setRelObjectId(int relObjectId) {
            this.relObjectId = relObjectId;
        }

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

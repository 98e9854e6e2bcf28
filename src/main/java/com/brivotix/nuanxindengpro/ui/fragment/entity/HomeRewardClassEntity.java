/*
 * Holds a status code, a message and a list of categories, each only an int id paired with a name.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of rewardOrderClassify: the reward order categories.
 */
public class HomeRewardClassEntity {

    private int code;
    private String message;
    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * object.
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

    public static class ObjectBean {

        /**
         * 0 when unset, so an id of 0 cannot be told from a missing one.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

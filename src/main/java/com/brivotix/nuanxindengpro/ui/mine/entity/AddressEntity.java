/*
 * Holds one level of areas as a reply of code, message and a list of id-and-name rows. The rows
 * override toString, so they can be handed straight to widgets that print items as text.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：地区
 * Reply of getAddress, getAddress_2 and getAddress_3: one level of areas in object.
 */
public class AddressEntity {

    private int code;
    private String message;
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
     * One area. The address picker shows it by its name.
     */
    public static class ObjectBean {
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

        /**
         * A null name makes toString return null, not an empty string.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}

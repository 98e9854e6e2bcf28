/*
 * Holds a reply of code, message and a list of fields of expertise, each with an id, a fieldName
 * and a select flag; values are only stored and returned.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：擅长领域列表
 * Reply of selectField: the fields of expertise in object.
 */
public class AdeptDomainEntity {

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
     * One field. select is the row's check mark on the picker screen.
     */
    public static class ObjectBean {
        /**
         * Int id; 0 when the reply leaves it out.
         */
        private int id;
        private String fieldName;
        /**
         * Starts false for each new row. Several rows can be true at once, since nothing here
         * limits how many are selected.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

/*
 * Holds a result envelope whose object is a list of rows, each with an integer id, a name and a
 * letters string. The getters return the stored fields directly, so a caller can set letters on
 * rows inside the returned list in place.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：物流公司列表
 * Reply of logisticsCompanyList: the couriers in object.
 */
public class LogisticsListEntity {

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
     * One courier. letters is the index letter the screen sets from the name's pinyin.
     */
    public static class ObjectBean {
        private int id;
        private String name;
        /**
         * Null until setLetters is called. Nothing here derives it from name, so the two fields
         * can disagree if only one is updated.
         */
        private String letters;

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

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }
    }
}

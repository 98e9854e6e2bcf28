/*
 * Holds a reply whose object is a list of rows, each holding a single keyWord string; the class
 * only stores and returns these values.
 */
package com.brivotix.nuanxindengpro.ui.mall.entity;

import java.util.List;

/**
 * Reply of shoppHistorySearchWords: the user's earlier search words.
 */
public class ShoppSearchHistroyWordEntity {

    private int code;
    private String message;
    /**
     * Null unless set, since no empty list is assigned.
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
         * May repeat across rows; nothing here removes duplicates or empty words.
         */
        private String keyWord;

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }
    }
}

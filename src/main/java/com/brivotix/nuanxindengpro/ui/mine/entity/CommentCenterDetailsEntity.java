/*
 * Holds a result envelope whose object carries one integer rating and one text, both stored
 * through plain getters and setters with no checks.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

/**
 * 描述：评价详情
 * Reply of viewEvaluate: the rating and text given.
 */
public class CommentCenterDetailsEntity {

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

    public static class ObjectBean {
        /**
         * A primitive, so it reads 0 when never set. No range check applies, so values such as 7
         * or -1 pass through unchanged.
         */
        private int rate;
        private String content;

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

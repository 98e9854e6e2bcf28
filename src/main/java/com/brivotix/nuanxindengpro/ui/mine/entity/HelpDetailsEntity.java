/*
 * Holds a result envelope whose object carries a single title string, with plain getters and
 * setters.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

/**
 * 描述：帮助文章
 * Reply of article: the article's title.
 */
public class HelpDetailsEntity {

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
         * The only field in the nested object, so the nested bean carries nothing else from the
         * source.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

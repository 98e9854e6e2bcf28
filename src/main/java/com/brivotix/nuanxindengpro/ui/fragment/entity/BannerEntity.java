/*
 * Holds a status code, a message and a list of banner records, each giving only an id, a title and
 * an image string. The list is stored and returned as the same reference, with no copy and no null
 * replacement.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of get_banner: the banners in display order.
 */
public class BannerEntity {

    private int code;
    private String message;
    /**
     * Null until set; getObject hands out this very list, so changes made through it show up here
     * too.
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

        private int id;
        private String title;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}

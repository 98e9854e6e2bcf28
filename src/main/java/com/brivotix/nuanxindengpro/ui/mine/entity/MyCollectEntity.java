/*
 * Holds a result envelope whose object is a list of collection rows. Each row mixes fields
 * supplied from outside (two ids, a name, a picture string and a price) with a boolean select flag
 * kept on the same object. Because the getters return the same list and row instances, toggling
 * select on a row changes that row wherever else the list is shared.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：我的收藏
 * Reply of myCollet: one page of collected products in object.
 */
public class MyCollectEntity {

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
     * One collection entry. select is its mark while the list is being edited.
     */
    public static class ObjectBean {
        /**
         * Two ids of different widths. Narrowing productId to an int truncates any value above
         * 2147483647, so keep it as a long when passing it on.
         */
        private int id;
        private long productId;
        private String name;
        private String thumbnailPic;
        /**
         * A double, so decimal prices are binary approximations; format before display.
         */
        private double price;
        /**
         * A primitive boolean, so every row starts as false until setSelect is called. Nothing
         * clears it again unless a caller does so.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumbnailPic() {
            return thumbnailPic;
        }

        public void setThumbnailPic(String thumbnailPic) {
            this.thumbnailPic = thumbnailPic;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

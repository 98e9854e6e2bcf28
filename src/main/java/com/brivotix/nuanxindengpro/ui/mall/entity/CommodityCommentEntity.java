/*
 * Holds one page of a product's comments. The wrapper has a code, a message and a list of
 * ObjectBean rows. Each row carries the commenter's nickname and avatar, the text, a time string
 * and a float rating. Nothing here checks the rating's range or parses the time.
 */
package com.brivotix.nuanxindengpro.ui.mall.entity;

import java.util.List;

/**
 * Reply of shoppCommentList: one page of a product's comments.
 */
public class CommodityCommentEntity {

    private int code;
    private String message;
    /**
     * Null until set and possibly empty. Handle both before binding rows.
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

        private String nickName;
        private String avatar;
        private String content;
        /**
         * Raw string, so ordering rows by it compares text, not times.
         */
        private String createTime;
        /**
         * Float rating with no range enforced. It reads 0.0 when unset, so a missing rating looks
         * the same as a real zero.
         */
        private float rate;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }
    }
}

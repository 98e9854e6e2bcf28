/*
 * Holds a result envelope whose object wraps one list of history rows. Each row has four strings:
 * a name, an avatar, a creation time and a clerk text. Reaching a row takes
 * getObject().getAfterHistoryList().get(i), and each step can return null or run past the end if
 * the source omitted that level. All the setters store values as given.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：协商历史
 * Reply of consultHistoryDetail: the after-sale history entries.
 */
public class HistoryListEntity {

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
         * The nested object's only field. Nothing here sorts or deduplicates the list, so rows
         * keep the order they were added in.
         */
        private List<AfterHistoryListBean> afterHistoryList;

        public List<AfterHistoryListBean> getAfterHistoryList() {
            return afterHistoryList;
        }

        public void setAfterHistoryList(List<AfterHistoryListBean> afterHistoryList) {
            this.afterHistoryList = afterHistoryList;
        }

        /**
         * One entry. clerk is the entry's text as HTML.
         */
        public static class AfterHistoryListBean {
            private String name;
            /**
             * Stored as given; this class does not check the string's form.
             */
            private String avatar;
            /**
             * Kept as an unparsed string, so ordering rows by time means parsing it first.
             */
            private String createTime;
            /**
             * Stored verbatim; no escaping or sanitising happens in this class.
             */
            private String clerk;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getClerk() {
                return clerk;
            }

            public void setClerk(String clerk) {
                this.clerk = clerk;
            }
        }
    }
}

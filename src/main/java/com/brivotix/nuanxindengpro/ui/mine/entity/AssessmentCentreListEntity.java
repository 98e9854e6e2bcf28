/*
 * Holds a result envelope made of a numeric code, a message and one nested object. The object
 * carries two counts plus a list of product rows. Every class here is a plain mutable bean: each
 * getter returns the stored field as it is, and each setter overwrites it without checks, so
 * whatever fills the fields decides their values. The nested classes are static, so a row can be
 * built or read without an outer instance.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：评价中心列表
 * Reply of myEvaluate: the two tab counts and one page of products.
 */
public class AssessmentCentreListEntity {

    /**
     * A primitive int, so it reads 0 until setCode runs; nothing in this class compares it against
     * an expected value.
     */
    private int code;
    private String message;
    /**
     * Null until setObject is called, so callers reading the counts or the rows must handle a
     * missing object first.
     */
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
         * This count is stored separately from the list, and no code ties it to the list's size.
         * For example, commentCount 5 can sit beside a commentList holding 2 rows.
         */
        private int commentCount;
        private int noCommentCount;
        /**
         * The getter returns this same list reference, so adding or removing rows through it
         * changes the bean itself.
         */
        private List<CommentListBean> commentList;

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getNoCommentCount() {
            return noCommentCount;
        }

        public void setNoCommentCount(int noCommentCount) {
            this.noCommentCount = noCommentCount;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public static class CommentListBean {
            /**
             * A primitive id, so it reads 0 when the source never supplied one.
             */
            private int id;
            private String productName;
            private String productImg;
            private String specification;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }
        }
    }
}

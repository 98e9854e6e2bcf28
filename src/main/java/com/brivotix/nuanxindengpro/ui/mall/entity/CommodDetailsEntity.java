/*
 * Holds the detail of one product as nested beans. A wrapper with code and message holds one
 * ObjectBean, which carries the product's own fields plus two picture lists and at most one
 * comment bean. Prices come as preformatted strings, not numbers, so no arithmetic is done on
 * them. Every method only reads or writes its field, and all fields keep Java defaults until set.
 */
package com.brivotix.nuanxindengpro.ui.mall.entity;

import java.util.List;

/**
 * Reply of productDetail: one product.
 */
public class CommodDetailsEntity {

    private int code;
    private String message;
    /**
     * Null until set, so check it before reading any product field.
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

    /**
     * type 1 is an ordinary product, any other a prescription drug. isCollect 1 means collected.
     */
    public static class ObjectBean {

        /**
         * Primitive long id, reading 0 when never set.
         */
        private long id;
        private String name;
        /**
         * An unset bean reads 0, which by the stated rule counts as a prescription drug, not an
         * ordinary product.
         */
        private int type;
        private String thumbnailPic;
        /**
         * A price range kept as text, so it is shown as given and never parsed or summed here.
         */
        private String priceSection;
        /**
         * Same text form as priceSection, for the line price.
         */
        private String linePriceSection;
        /**
         * Raw counts with no bound enforced. An unset bean reads 0.
         */
        private int saleCount;
        private int commentCount;
        /**
         * An unset bean reads 0, so a check for 1 treats it as not collected.
         */
        private int isCollect;
        /**
         * Kept as a string, so formatting and leading zeros survive unchanged.
         */
        private String merchantPhone;
        /**
         * Ad pictures. Null until set and possibly empty.
         */
        private List<ProductAdPicsBean> productAdPics;
        /**
         * Detail pictures, kept in a separate list from the ad pictures even though both entry
         * types hold only a url.
         */
        private List<ProductDetailPicsBean> productDetailPics;
        /**
         * Null when the product has no comment, so check it before use.
         */
        private ProductCommentBean productComment;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getThumbnailPic() {
            return thumbnailPic;
        }

        public void setThumbnailPic(String thumbnailPic) {
            this.thumbnailPic = thumbnailPic;
        }

        public String getPriceSection() {
            return priceSection;
        }

        public void setPriceSection(String priceSection) {
            this.priceSection = priceSection;
        }

        public String getLinePriceSection() {
            return linePriceSection;
        }

        public void setLinePriceSection(String linePriceSection) {
            this.linePriceSection = linePriceSection;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }

        public List<ProductAdPicsBean> getProductAdPics() {
            return productAdPics;
        }

        public void setProductAdPics(List<ProductAdPicsBean> productAdPics) {
            this.productAdPics = productAdPics;
        }

        public List<ProductDetailPicsBean> getProductDetailPics() {
            return productDetailPics;
        }

        public void setProductDetailPics(List<ProductDetailPicsBean> productDetailPics) {
            this.productDetailPics = productDetailPics;
        }

        public ProductCommentBean getProductComment() {
            return productComment;
        }

        public void setProductComment(ProductCommentBean productComment) {
            this.productComment = productComment;
        }

        /**
         * One ad picture address.
         */
        public static class ProductAdPicsBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One detail picture address. It has the same shape as ProductAdPicsBean but is a separate
         * type, so the two lists cannot be mixed.
         */
        public static class ProductDetailPicsBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * The latest comment, or null.
         */
        public static class ProductCommentBean {

            private String nickName;
            private String avatar;
            /**
             * Comment text with no length or null check.
             */
            private String content;
            /**
             * Raw string time, not parsed.
             */
            private String createTime;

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
        }
    }
}

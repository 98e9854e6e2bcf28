/*
 * Holds the prescription-detail reply as plain beans with getters and setters: an outer envelope
 * with a status code, a message and one ObjectBean payload. The payload holds the product, the
 * patient's details, the ids that tie the prescription to a doctor, a cart entry and a product,
 * and a list of case picture entries. Nothing is computed here. A JSON parser such as fastjson,
 * which appears elsewhere in this document, fills a bean by matching property names to reply keys,
 * so renaming a property stops that key from being read.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：处方详情
 * Reply of prescribeDetail, read back when a prescription is submitted again.
 */
public class PrescriptionDetailsEntity {

    /**
     * Status of the reply. The activities in this document treat 1 as success and anything else as
     * an error whose text is in message.
     */
    private int code;
    private String message;
    /**
     * Payload. It stays null when the reply has no object key, so callers need to check it before
     * reading any detail.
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
     * sex 1 is female; allergy 2 means no allergy.
     */
    public static class ObjectBean {
        private String productName;
        private String productImg;
        private String specification;
        /**
         * Unit price only: buySum holds the count and no total is stored, so a total has to be
         * derived. For example, a price of 12.5 and a buySum of 2 give 25.0, with the usual
         * floating-point rounding of a double.
         */
        private double price;
        private int buySum;
        private String userName;
        private int age;
        private int sex;
        private int allergy;
        private String conditionDesc;
        private String allergyRecord;
        /**
         * The cart id is kept as a String while the other ids are longs, so it is passed on as
         * text.
         */
        private String shopCarId;
        /**
         * A numeric id the reply leaves out keeps the default 0, which a caller cannot tell apart
         * from a real id of 0.
         */
        private long doctorId;
        private long productId;
        private long productDetailId;
        /**
         * Case pictures, each wrapping a single url. The list is null when the key is absent and
         * may also be empty.
         */
        private List<CasePicListBean> casePicList;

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getBuySum() {
            return buySum;
        }

        public void setBuySum(int buySum) {
            this.buySum = buySum;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAllergy() {
            return allergy;
        }

        public void setAllergy(int allergy) {
            this.allergy = allergy;
        }

        public String getConditionDesc() {
            return conditionDesc;
        }

        public void setConditionDesc(String conditionDesc) {
            this.conditionDesc = conditionDesc;
        }

        public String getAllergyRecord() {
            return allergyRecord;
        }

        public void setAllergyRecord(String allergyRecord) {
            this.allergyRecord = allergyRecord;
        }

        public String getShopCarId() {
            return shopCarId;
        }

        public void setShopCarId(String shopCarId) {
            this.shopCarId = shopCarId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public long getProductDetailId() {
            return productDetailId;
        }

        public void setProductDetailId(long productDetailId) {
            this.productDetailId = productDetailId;
        }

        public List<CasePicListBean> getCasePicList() {
            return casePicList;
        }

        public void setCasePicList(List<CasePicListBean> casePicList) {
            this.casePicList = casePicList;
        }

        /**
         * One case picture, carrying only its url string.
         */
        public static class CasePicListBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

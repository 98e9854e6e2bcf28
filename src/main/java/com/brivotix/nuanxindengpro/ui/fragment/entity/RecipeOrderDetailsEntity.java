/*
 * Holds the prescription-detail reply as plain getter and setter beans. An outer wrapper carries a
 * status code, a message and one nested ObjectBean. That bean holds the product, patient, review
 * and case-picture data. Every method only reads or writes its own field, so nothing checks values
 * or keeps fields consistent with each other. Fields keep Java defaults (0 for ints, null for
 * references) until set.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of prescribeDetail: one prescription with its review.
 */
public class RecipeOrderDetailsEntity {

    /**
     * Status code of the reply. It reads 0 until set, so a wrapper whose code was never written
     * looks the same as one that carried 0.
     */
    private int code;
    private String message;
    /**
     * The single prescription. It is null until set, so check it before reading any nested field.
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
     * checkState: 1 待医生审核, 2 待平台审核, 3 医生不通过, 4 平台已通过, 5 平台不通过. allergy 2 means none.
     */
    public static class ObjectBean {

        private String productName;
        private String productImg;
        private String specification;
        /**
         * Quantity bought. No bound is enforced, so 0 or a negative count is stored as given.
         */
        private int buySum;
        private String userName;
        private int age;
        /**
         * Kept as a raw int code with no mapping to text here. An unset bean reads 0.
         */
        private int sex;
        private String conditionDesc;
        /**
         * An unset bean reads 0, not 2. A "no allergy" test written as equality with 2 therefore
         * treats an unset flag as having an allergy.
         */
        private int allergy;
        private String allergyRecord;
        /**
         * Any int is accepted, not only the documented 1 to 5. An unset bean reads 0, which is
         * outside that range and matches no listed state.
         */
        private int checkState;
        private String doctorName;
        private String doctorApprovalContent;
        /**
         * Review times are kept as strings, not parsed dates, so any formatting or ordering is
         * left to the caller.
         */
        private String doctorApprovalTime;
        private String adminName;
        private String feedbackContent;
        /**
         * Also a raw string, with no link to doctorApprovalTime. Nothing orders the two times or
         * checks one against the other.
         */
        private String approvalTime;
        /**
         * Raw string, null until set, like the other times.
         */
        private String completeTime;
        /**
         * Null until set and possibly empty. Handle both cases before iterating.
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

        public String getConditionDesc() {
            return conditionDesc;
        }

        public void setConditionDesc(String conditionDesc) {
            this.conditionDesc = conditionDesc;
        }

        public int getAllergy() {
            return allergy;
        }

        public void setAllergy(int allergy) {
            this.allergy = allergy;
        }

        public String getAllergyRecord() {
            return allergyRecord;
        }

        public void setAllergyRecord(String allergyRecord) {
            this.allergyRecord = allergyRecord;
        }

        public int getCheckState() {
            return checkState;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorApprovalContent() {
            return doctorApprovalContent;
        }

        public void setDoctorApprovalContent(String doctorApprovalContent) {
            this.doctorApprovalContent = doctorApprovalContent;
        }

        public String getDoctorApprovalTime() {
            return doctorApprovalTime;
        }

        public void setDoctorApprovalTime(String doctorApprovalTime) {
            this.doctorApprovalTime = doctorApprovalTime;
        }

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public String getFeedbackContent() {
            return feedbackContent;
        }

        public void setFeedbackContent(String feedbackContent) {
            this.feedbackContent = feedbackContent;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public List<CasePicListBean> getCasePicList() {
            return casePicList;
        }

        public void setCasePicList(List<CasePicListBean> casePicList) {
            this.casePicList = casePicList;
        }

        /**
         * One case picture, wrapped as an object rather than a bare string, so the list holds one
         * bean per picture.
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

/*
 * Holds a result envelope whose object is a list of rows. Each row has a long id, several strings
 * and an integer check state. Everything is stored and returned as given, with no parsing of the
 * time string and no meaning attached to checkState in this class.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：我的处方
 * Reply of prescribeList: one page of prescriptions in object.
 */
public class MyRecipeEntity {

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

    public static class ObjectBean {
        /**
         * A long rather than an int, so it holds ids above 2147483647; narrowing it to an int
         * would truncate them.
         */
        private long id;
        private String productName;
        private String productImg;
        private String doctorName;
        private String doctorIm;
        /**
         * An unparsed string, null when absent.
         */
        private String approvalTime;
        /**
         * A primitive that reads 0 when absent. No constants for its values are defined here, so
         * its meaning lies entirely with the callers.
         */
        private int checkState;

        public long getId() {
            return id;
        }

        public void setId(long id) {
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

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorIm() {
            return doctorIm;
        }

        public void setDoctorIm(String doctorIm) {
            this.doctorIm = doctorIm;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }

        public int getCheckState() {
            return checkState;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }
    }
}

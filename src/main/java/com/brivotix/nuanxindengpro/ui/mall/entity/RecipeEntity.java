/*
 * Holds a reply of a status code, a message and a list of prescription rows, each with an id,
 * product name and image, doctor name, userIm, approval time and checkState. It is a plain data
 * holder with no checks: getters return exactly what was set, unset reference fields stay null and
 * ints stay 0.
 */
package com.brivotix.nuanxindengpro.ui.mall.entity;

import java.util.List;

/**
 * Reply of myPrescribeList: one page of prescriptions sent to the doctor.
 */
public class RecipeEntity {

    private int code;
    private String message;
    /**
     * No empty list is assigned by default, so this stays null when the reply omits it; check it
     * before iterating.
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
        private String productName;
        private String productImg;
        private String doctorName;
        private String userIm;
        /**
         * Kept as text exactly as received; nothing here parses it or checks its date format.
         */
        private String approvalTime;
        /**
         * Raw int, 0 when never set; this class maps no value to a meaning.
         */
        private int checkState;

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

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getUserIm() {
            return userIm;
        }

        public void setUserIm(String userIm) {
            this.userIm = userIm;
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

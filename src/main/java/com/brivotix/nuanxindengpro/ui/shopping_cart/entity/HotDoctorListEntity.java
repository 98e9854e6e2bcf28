/*
 * Models a server reply that carries a list of doctors: code and message describe the reply, and
 * object holds the entries. Each ObjectBean is a plain getter/setter bean whose fields
 * SelectDoctorListAdapter reads to fill one row. The field names and types therefore have to match
 * the data the beans are filled from.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart.entity;

import java.util.List;

public class HotDoctorListEntity {

    private String code;
    private String message;
    /**
     * Named object to match the reply's field; it stays null when nothing sets it, which the
     * adapter shows as zero rows.
     */
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
         * A long, so ids beyond the int range fit.
         */
        private long id;
        private String avatar;
        private String certificateStr;
        private String doctorName;
        private String fieldStr;
        /**
         * Shown by the adapter as the number of people helped.
         */
        private int helpNum;
        /**
         * The adapter treats 1 as online and every other value as offline.
         */
        private int loginState;
        private int serviceNum;
        /**
         * Kept as a float so fractional scores survive; when concatenated it always shows a
         * decimal part, e.g. 5.0.
         */
        private float userScore;
        /**
         * Years in practice, shown by the adapter as "从业N年".
         */
        private int workAge;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCertificateStr() {
            return certificateStr;
        }

        public void setCertificateStr(String certificateStr) {
            this.certificateStr = certificateStr;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getFieldStr() {
            return fieldStr;
        }

        public void setFieldStr(String fieldStr) {
            this.fieldStr = fieldStr;
        }

        public int getHelpNum() {
            return helpNum;
        }

        public void setHelpNum(int helpNum) {
            this.helpNum = helpNum;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getLoginState() {
            return loginState;
        }

        public void setLoginState(int loginState) {
            this.loginState = loginState;
        }

        public int getServiceNum() {
            return serviceNum;
        }

        public void setServiceNum(int serviceNum) {
            this.serviceNum = serviceNum;
        }

        public float getUserScore() {
            return userScore;
        }

        public void setUserScore(float userScore) {
            this.userScore = userScore;
        }

        public int getWorkAge() {
            return workAge;
        }

        public void setWorkAge(int workAge) {
            this.workAge = workAge;
        }

    }
}

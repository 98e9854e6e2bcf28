/*
 * Holds a status code, a message and one record about the doctor: avatar and name strings, a
 * certificate text, an online flag and four counts. The counts are plain ints that the record only
 * stores. Nothing here sums them or caps them, so a badge that hides zero or large numbers must do
 * that itself.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

/**
 * Reply of homeData: the doctor shown on the home page, with the counts behind its badges.
 */
public class HomeDataEntity {

    private int code;
    private String message;
    /**
     * Null until set, so reading any count needs a null check on this record first.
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
     * loginState 1 means online.
     */
    public static class ObjectBean {

        private String avatar;
        private String doctorName;
        /**
         * A single string, not a list, so certificates come as one text.
         */
        private String certificateStr;
        /**
         * Only 1 is given a meaning; the unset value 0 and any other number are left to the
         * caller.
         */
        private int loginState;
        /**
         * Each of the four counts is 0 when unset, so a missing count cannot be told from a real
         * zero.
         */
        private int rewardCount;
        private int consultCount;
        private int listenCount;
        private int prescribeCount;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getCertificateStr() {
            return certificateStr;
        }

        public void setCertificateStr(String certificateStr) {
            this.certificateStr = certificateStr;
        }

        public int getLoginState() {
            return loginState;
        }

        public void setLoginState(int loginState) {
            this.loginState = loginState;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }

        public int getConsultCount() {
            return consultCount;
        }

        public void setConsultCount(int consultCount) {
            this.consultCount = consultCount;
        }

        public int getListenCount() {
            return listenCount;
        }

        public void setListenCount(int listenCount) {
            this.listenCount = listenCount;
        }

        public int getPrescribeCount() {
            return prescribeCount;
        }

        public void setPrescribeCount(int prescribeCount) {
            this.prescribeCount = prescribeCount;
        }
    }
}

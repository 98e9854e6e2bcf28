/*
 * Bean for the attestation reply. Code and message wrap one object holding doctorName, idNum,
 * idPositive, idBack, checkState and a list of certificates, each with certificateName, num,
 * positive and back. Getters and setters let a JSON binder fill it by property name, the nested
 * list included.
 */
package com.brivotix.nuanxindengpro.ui.account.entity;

import java.util.List;

/**
 * Reply of replayDoctorAttestation: the doctor's ID card and certificates as last submitted.
 */
public class AuthenTicationInfoEntity {

    private int code;
    private String message;
    /**
     * A single object, not a list, unlike the card and bank replies.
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
     * checkState: 1 待审核, 2 通过, 3 未通过.
     */
    public static class ObjectBean {

        private String doctorName;
        /**
         * Kept as text, so every digit and any non-digit character survive as sent.
         */
        private String idNum;
        private String idPositive;
        private String idBack;
        /**
         * An int defaults to 0, so if the binder never sets it the state matches none of 1, 2 or
         * 3.
         */
        private int checkState;
        /**
         * Stays null when the setter is never called, so an absent list differs from an empty one.
         */
        private List<CertificateParamsBean> certificateParams;

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public String getIdPositive() {
            return idPositive;
        }

        public void setIdPositive(String idPositive) {
            this.idPositive = idPositive;
        }

        public String getIdBack() {
            return idBack;
        }

        public void setIdBack(String idBack) {
            this.idBack = idBack;
        }

        public int getCheckState() {
            return checkState;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }

        public List<CertificateParamsBean> getCertificateParams() {
            return certificateParams;
        }

        public void setCertificateParams(List<CertificateParamsBean> certificateParams) {
            this.certificateParams = certificateParams;
        }

        /**
         * One certificate. EnterAuthenticationActivity also sends its list as JSON under "certificate".
         */
        public static class CertificateParamsBean {

            private String certificateName;
            /**
             * num is text like idNum, so it keeps any leading zeros.
             */
            private String num;
            private String positive;
            private String back;

            public String getCertificateName() {
                return certificateName;
            }

            public void setCertificateName(String certificateName) {
                this.certificateName = certificateName;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPositive() {
                return positive;
            }

            public void setPositive(String positive) {
                this.positive = positive;
            }

            public String getBack() {
                return back;
            }

            public void setBack(String back) {
                this.back = back;
            }
        }
    }
}

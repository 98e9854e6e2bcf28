// Stand-in for the NetEase IM UI kit (cloud IM screens), written from this app's calls; nothing leaves the device.
package com.netease.nim.uikit.business.recent.holder;

import java.util.List;

/**
 * The services between the doctor and users, as the recent contacts list reads them: the user
 * (userIm) and doctor (doctorIm) IM accounts, the minutes left, the consult / answer way and type.
 */
public class SeviceInfoEntity {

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
        private String userIm;
        private String doctorIm;
        private int surplusMinute;
        private int consultWay;
        private int answerWay;
        private int type;

        public String getUserIm() {
            return userIm;
        }

        public void setUserIm(String userIm) {
            this.userIm = userIm;
        }

        public String getDoctorIm() {
            return doctorIm;
        }

        public void setDoctorIm(String doctorIm) {
            this.doctorIm = doctorIm;
        }

        public int getSurplusMinute() {
            return surplusMinute;
        }

        public void setSurplusMinute(int surplusMinute) {
            this.surplusMinute = surplusMinute;
        }

        public int getConsultWay() {
            return consultWay;
        }

        public void setConsultWay(int consultWay) {
            this.consultWay = consultWay;
        }

        public int getAnswerWay() {
            return answerWay;
        }

        public void setAnswerWay(int answerWay) {
            this.answerWay = answerWay;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

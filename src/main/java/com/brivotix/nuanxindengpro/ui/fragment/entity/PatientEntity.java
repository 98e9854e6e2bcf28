/*
 * Holds a status code, a message and a list of user records, each with a nickname, an avatar
 * string, coded sex, age and a userIm string. Values are stored and returned as they are, with no
 * checks.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

import java.util.List;

/**
 * Reply of doctorPatientList: one page of the doctor's users.
 */
public class PatientEntity {

    private int code;
    private String message;
    /**
     * Null until set and handed out as the same list, so a caller's edits change this object.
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

    /**
     * sex 1 is female.
     */
    public static class ObjectBean {

        private String nickName;
        private String avatar;
        /**
         * 0 when unset, which is not the value marked female; no other value is given a meaning.
         */
        private int sex;
        /**
         * 0 when unset, so a missing age reads as zero.
         */
        private int age;
        private String userIm;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getUserIm() {
            return userIm;
        }

        public void setUserIm(String userIm) {
            this.userIm = userIm;
        }
    }
}

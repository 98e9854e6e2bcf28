/*
 * Holds a result envelope whose object carries profile values: a work-age number, four strings,
 * and two lists of nested beans for certificates and pictures. The getters hand back the stored
 * fields and list references as they are, and the setters take any value. Each list may therefore
 * be null or empty, and callers must check before iterating.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：签名档案
 * Reply of myFiles: the doctor's profile, certificates and pictures.
 */
public class MyFilesEntity {

    private int code;
    private String message;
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

    public static class ObjectBean {
        /**
         * A primitive, so it reads 0 when absent; no range is enforced.
         */
        private int workAge;
        /**
         * Kept next to fieldStr as a separate string. No code here keeps the two in step or parses
         * either one.
         */
        private String fieldIds;
        private String fieldStr;
        private String introduce;
        /**
         * An opaque string; this class does not parse it.
         */
        private String timeSet;
        /**
         * Both lists are null until set, and their getters return the same reference.
         */
        private List<CertificateListBean> certificateList;
        private List<PicListBean> picList;

        public int getWorkAge() {
            return workAge;
        }

        public void setWorkAge(int workAge) {
            this.workAge = workAge;
        }

        public String getFieldIds() {
            return fieldIds;
        }

        public void setFieldIds(String fieldIds) {
            this.fieldIds = fieldIds;
        }

        public String getFieldStr() {
            return fieldStr;
        }

        public void setFieldStr(String fieldStr) {
            this.fieldStr = fieldStr;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getTimeSet() {
            return timeSet;
        }

        public void setTimeSet(String timeSet) {
            this.timeSet = timeSet;
        }

        public List<CertificateListBean> getCertificateList() {
            return certificateList;
        }

        public void setCertificateList(List<CertificateListBean> certificateList) {
            this.certificateList = certificateList;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        /**
         * checkState: 1 待审核, 2 审核通过, 3 审核不通过.
         */
        public static class CertificateListBean {
            private String certificateName;
            /**
             * Kept as text, so a value such as "007" keeps its leading zeros where an int would
             * become 7.
             */
            private String num;
            /**
             * Reads 0 when absent, which lies outside the 1 to 3 values listed above. A switch on
             * it needs a default case.
             */
            private int checkState;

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

            public int getCheckState() {
                return checkState;
            }

            public void setCheckState(int checkState) {
                this.checkState = checkState;
            }
        }

        /**
         * A one-field wrapper; each picture entry is read through getUrl.
         */
        public static class PicListBean {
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

/*
 * Holds a status code, a message and one record of five int counts, which the record only stores.
 * The counts are numbered rather than named, so which entry each belongs to is fixed by the code
 * that reads them, not by this class.
 */
package com.brivotix.nuanxindengpro.ui.fragment.entity;

/**
 * Reply of getUserInfo: the order counts shown on the five order entries of the mine page.
 */
public class OrderNumEntity {

    private int code;
    private String message;
    /**
     * Null until set, so all five counts are out of reach when no record is present.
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

    public static class ObjectBean {

        /**
         * Every count is 0 when unset, so a missing count and a true zero look the same.
         */
        private int count1;
        private int count2;
        private int count3;
        private int count4;
        private int count5;

        public int getCount1() {
            return count1;
        }

        public void setCount1(int count1) {
            this.count1 = count1;
        }

        public int getCount2() {
            return count2;
        }

        public void setCount2(int count2) {
            this.count2 = count2;
        }

        public int getCount3() {
            return count3;
        }

        public void setCount3(int count3) {
            this.count3 = count3;
        }

        public int getCount4() {
            return count4;
        }

        public void setCount4(int count4) {
            this.count4 = count4;
        }

        public int getCount5() {
            return count5;
        }

        public void setCount5(int count5) {
            this.count5 = count5;
        }
    }
}

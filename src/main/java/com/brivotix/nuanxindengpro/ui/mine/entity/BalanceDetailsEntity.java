/*
 * Wraps a code, a message and a list of entry beans. Both the outer class and ObjectBean implement
 * Serializable, so Java serialization can write the whole envelope or a single entry. Neither
 * class declares a serialVersionUID, so the JVM computes one from the class shape. Adding,
 * removing or retyping a field therefore makes older serialized forms unreadable. The getters and
 * setters store and return values as given, without checks.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：余额明细
 * Reply of balanceDetail: one page of ledger entries in object. Serializable because an entry is
 * passed to ChargeMoneyActivity as an Intent extra.
 */
public class BalanceDetailsEntity implements Serializable {

    private int code;
    private String message;
    /**
     * Serializing the outer bean also serializes this list, so the list object passed to setObject
     * must itself be serializable, or writing fails with NotSerializableException.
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
     * One entry. doctorType 1 is income, any other type is spending.
     */
    public static class ObjectBean implements Serializable {
        /**
         * A boxed Integer, unlike the other numbers here, so it stays null when never set.
         * Assigning it to an int then throws NullPointerException during unboxing.
         */
        private Integer id;
        private String doctorCauseStr;
        /**
         * A primitive, so it reads 0 when no value was supplied.
         */
        private int doctorType;
        /**
         * The amount is kept as text, not as a number, so any sum or comparison has to parse it
         * first, and a non-numeric string fails at that point.
         */
        private String amount;
        private int status;
        private String orderNum;
        /**
         * An unparsed date string; this class neither checks nor converts its format.
         */
        private String createDate;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getDoctorCauseStr() {
            return doctorCauseStr;
        }

        public void setDoctorCauseStr(String doctorCauseStr) {
            this.doctorCauseStr = doctorCauseStr;
        }

        public int getDoctorType() {
            return doctorType;
        }

        public void setDoctorType(int doctorType) {
            this.doctorType = doctorType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}

/*
 * Bean for a card-list reply: a numeric code, a message and a list of cards, each with id,
 * bankName and cardNum. Its getters and setters let a JSON binder fill it by property name.
 */
package com.brivotix.nuanxindengpro.ui.account.entity;

import java.util.List;

/**
 * Reply of selectBankCard: the saved bank cards in object.
 */
public class AccountWayEntity {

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

    /**
     * One card. AccountWayListAdapter hands it back as JSON under "bankInfo".
     */
    public static class ObjectBean {

        private int id;
        private String bankName;
        /**
         * Kept as text, not a number, because a 19-digit card number can exceed long and a number
         * would drop leading zeros.
         */
        private String cardNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }
    }
}

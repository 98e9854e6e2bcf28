/*
 * Bean for the bank-list reply. SelectBankListActivity parses the reply into it with fastjson and
 * hands the object list to BankListAdapter.
 */
package com.brivotix.nuanxindengpro.ui.account.entity;

import java.util.List;

/**
 * Reply of bankList: the banks a card can be added for.
 */
public class BankListEntity {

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

        /**
         * Only the bank's name is mapped, and the other keys in each entry have no field here.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

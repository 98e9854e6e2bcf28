/*
 * Holds a reply of code, message and a list of saved addresses, each with an id, recipient name,
 * phone, area text, areaId, street address and an isDefault flag. It only stores values; no field
 * is validated, and the default flag is an int rather than a boolean.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.util.List;

/**
 * 描述：收货地址列表
 * Reply of addressList: the user's addresses in object.
 */
public class AddressListEntity {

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
     * One address. isDefault 1 marks the default address.
     */
    public static class ObjectBean {
        private int id;
        private String userName;
        /**
         * Stored as received; there is no format check.
         */
        private String phone;
        /**
         * Area text and areaId are separate fields; nothing here keeps them consistent.
         */
        private String area;
        /**
         * A String, unlike the int id fields, so compare it with equals, not ==.
         */
        private String areaId;
        private String address;
        /**
         * An int, not a boolean, so an omitted value reads as 0.
         */
        private int isDefault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}

/*
 * Bean for the login reply. Code and message wrap one object with the account's id, account,
 * authentication, nickName and the im/token pair. Getters and setters let a JSON binder fill it by
 * property name. Unlike BindPhoneEntity, it has no setLoginPwd.
 */
package com.brivotix.nuanxindengpro.ui.account.entity;

/**
 * Reply of login and socialLogin: the signed-in account.
 */
public class LoginInfoEntity {

    private int code;
    private String message;
    /**
     * Stays null until set, so a reply without object leaves getObject returning null.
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
     * im and token are the IM account and its token.
     */
    public static class ObjectBean {

        /**
         * id is a String here, although the card bean uses int ids.
         */
        private String id;
        private String account;
        /**
         * authentication is kept as the text sent, and its values are not read here.
         */
        private String authentication;
        private String nickName;
        private String im;
        private String token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

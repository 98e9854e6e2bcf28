package com.brivotix.nuanxindengpro.ui.account.entity;

/**
 * Reply of socialLogin as LoginActivity first reads it; when bound, the same reply is read again as LoginInfoEntity.
 */
public class OtherLoginEntity {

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

    /**
     * isBindPhone "0" means no phone number is bound yet.
     */
    public static class ObjectBean {

        private String isBindPhone;

        public String getIsBindPhone() {
            return isBindPhone;
        }

        public void setIsBindPhone(String isBindPhone) {
            this.isBindPhone = isBindPhone;
        }
    }
}

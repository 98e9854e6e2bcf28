package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 回调统一请求异常
 * Wraps the failure of a request with a code and a message that can be shown to the user.
 */
public class ApiException extends Exception {
    /*错误码*/
    private int code;
    /*显示的信息*/
    private String displayMessage;

    public ApiException(Throwable e, int code, String displayMessage) {
        super(e);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /**
     * Shows the display message and the cause, e.g. in the toast TimeOfAppointmentActivity makes.
     */
    @Override
    public String toString() {
        return displayMessage + (getCause() == null ? "" : "：" + getCause().getMessage());
    }
}

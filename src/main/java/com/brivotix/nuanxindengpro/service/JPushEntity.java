/*
 * Holds the custom extras of a push notification. Fastjson fills it from the notification's extras
 * JSON string, and the push receiver reads it to decide what to record and which screen a tapped
 * notification opens. Each field is a plain property with a getter and setter, and any field
 * absent from the JSON stays null.
 */
package com.brivotix.nuanxindengpro.service;

public class JPushEntity {

    private  String bizType;//// 跳转类型：1系统消息(relObjectId)，2订单消息(relObjectId)，3收支消息，4优惠券消息,5审核消息,
    private  String doctorType;//  1听课订单，其他图文
   /**
    * Boxed so a missing id stays null; the receiver checks for null before calling toString on it.
    */
   private Integer relObjectId;
    private  String title;
    private  String content;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public Integer getRelObjectId() {
        return relObjectId;
    }

    public void setRelObjectId(Integer relObjectId) {
        this.relObjectId = relObjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

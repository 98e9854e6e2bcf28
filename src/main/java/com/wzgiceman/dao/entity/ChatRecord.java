/*
 * Data holder for one conversation-list row: a key, the conversation id (organ_id), the latest
 * createTime and a channel name. ChatRecordDaoManager fills and compares it.
 */
package com.wzgiceman.dao.entity;

/**
 * 聊天记录 显示在ChatList列表
 */
public class ChatRecord {

    /**主键id*/
    private Long key_id;

    /**Chat的id*/
    private String organ_id;

    /**创建时间 大的 为最新*/
    private long createTime;

    /**频道名*/
    private String channelName;


    /**
     * The parameter order is key, conversation id, time, name, matching the field order.
     */
    public ChatRecord(Long key_id, String organ_id, long createTime,
                      String channelName) {
        this.key_id = key_id;
        this.organ_id = organ_id;
        this.createTime = createTime;
        this.channelName = channelName;
    }

    /**
     * Leaves createTime at 0, so any positive message time counts as newer in
     * ChatRecordDaoManager.save.
     */
    public ChatRecord() {
    }

    public Long getKey_id() {
        return this.key_id;
    }

    public void setKey_id(Long key_id) {
        this.key_id = key_id;
    }

    public String getOrgan_id() {
        return this.organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

}

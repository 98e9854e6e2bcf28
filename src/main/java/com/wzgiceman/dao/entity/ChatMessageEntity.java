/*
 * Plain holder for one stored chat message. The full constructor assigns every field in declared
 * order, and the empty one leaves defaults for the setters to fill. Each field has a getter and
 * setter that store or return the value as is, with no checks or conversion.
 */
package com.wzgiceman.dao.entity;

/**
 * 聊天消息entity
 */
public class ChatMessageEntity {

    /**
     * This is the row key. It stays null until the entity is stored.
     */
    private Long long_id;

    /**聊天类型*/
    private String chatType;

    /**消息内容*/
    private String content;

    /**创建时间 大的 为最新*/
    private long createTime;

    /**消息类型*/
    private int type;

    /**发送者id*/
    private String senderId;

    /**频道名*/
    private String channelName;

    /**接收者id*/
    private String receiverId;

    /**Chat的id，双方通信时为"a,b"*/
    private String organ_id;

    /**我的昵称*/
    private String myNickname;

    /**对方昵称*/
    private String otherNickname;

    /**是否已读*/
    private boolean isread;

    /**
     * Pass null for long_id on a message not yet stored, so that the insert assigns the key.
     */
    public ChatMessageEntity(Long long_id, String chatType, String content,
            long createTime, int type, String senderId, String channelName,
            String receiverId, String organ_id, String myNickname,
            String otherNickname, boolean isread) {
        // Each value is stored exactly as given, with no null checks, so a null string argument
        // stays null in the field.
        this.long_id = long_id;
        this.chatType = chatType;
        this.content = content;
        this.createTime = createTime;
        this.type = type;
        this.senderId = senderId;
        this.channelName = channelName;
        this.receiverId = receiverId;
        this.organ_id = organ_id;
        this.myNickname = myNickname;
        this.otherNickname = otherNickname;
        this.isread = isread;
    }

    /**
     * Leaves createTime and type at 0, isread false and the strings null until the setters run.
     */
    public ChatMessageEntity() {
    }

    /**
     * A null return means the message has no key yet, because nothing in this class assigns one.
     */
    public Long getLong_id() {
        return this.long_id;
    }

    public void setLong_id(Long long_id) {
        this.long_id = long_id;
    }

    public String getChatType() {
        return this.chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Entities made with the empty constructor return 0 here until setCreateTime runs, so they
     * sort as the oldest messages.
     */
    public long getCreateTime() {
        return this.createTime;
    }

    /**
     * Any long is accepted, including negatives; the class only keeps the rule that a larger value
     * is newer.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return this.type;
    }

    /**
     * No range is enforced, so any int given here is returned unchanged by getType.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getReceiverId() {
        return this.receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * Returned as stored; for a two-party chat it is the single string with both ids and the
     * comma, not split apart.
     */
    public String getOrgan_id() {
        return this.organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public String getMyNickname() {
        return this.myNickname;
    }

    public void setMyNickname(String myNickname) {
        this.myNickname = myNickname;
    }

    public String getOtherNickname() {
        return this.otherNickname;
    }

    public void setOtherNickname(String otherNickname) {
        this.otherNickname = otherNickname;
    }

    /**
     * Named getIsread rather than isIsread. The empty constructor leaves the flag false, so a
     * message counts as unread until setIsread(true) is called.
     */
    public boolean getIsread() {
        return this.isread;
    }

    /**
     * Only this setter or the full constructor changes the read flag; nothing in the class flips
     * it on its own.
     */
    public void setIsread(boolean isread) {
        this.isread = isread;
    }

}

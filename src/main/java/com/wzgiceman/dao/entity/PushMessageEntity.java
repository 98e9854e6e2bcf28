/*
 * Data holder for one push message: a key, the push id, a read flag and a numeric type.
 * PushMessageDaoManager filters on the read flag and the type, and sets the read flag when a
 * message is read.
 */
package com.wzgiceman.dao.entity;

/**
 * 推送消息entity
 */
public class PushMessageEntity {

    /**
     * Boxed Long, so unlike the other fields it can be null until a key is assigned.
     */
    private Long long_id;

    /**推送id*/
    private String pushId;

    /**
     *是否阅读
     */
    private boolean isRead;

    /**
     * 数据类型
     */
    private int type;

    public PushMessageEntity(Long long_id, String pushId, boolean isRead,
            int type) {
        this.long_id = long_id;
        this.pushId = pushId;
        this.isRead = isRead;
        this.type = type;
    }

    /**
     * Leaves isRead false and type 0, so a new entity counts as unread but falls under none of the
     * three types that getUnReadNum counts.
     */
    public PushMessageEntity() {
    }

    public Long getLong_id() {
        return this.long_id;
    }

    public void setLong_id(Long long_id) {
        this.long_id = long_id;
    }

    public String getPushId() {
        return this.pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    /**
     * PushMessageDaoManager.setIsRead flips this flag before writing the row back.
     */
    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    
}

// Stand-in for the NetEase IM SDK (cloud IM), written from this app's calls; nothing leaves the device.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One entry of the recent contacts list: who, the last content and when. */
public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final long time;

    public RecentContact(String contactId, SessionTypeEnum sessionType, String content, long time) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.content = content;
        this.time = time;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getContent() {
        return content;
    }

    /** Milliseconds since the epoch. */
    public long getTime() {
        return time;
    }

    /** No messages arrive from others here, so nothing is ever unread. */
    public int getUnreadCount() {
        return 0;
    }
}

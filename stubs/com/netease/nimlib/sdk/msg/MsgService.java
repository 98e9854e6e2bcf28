// Stand-in for the NetEase IM SDK (cloud IM), written from this app's calls; nothing leaves the device.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages. There is no IM cloud here: it keeps the recent contacts in memory, one per account,
 * latest first, as the UI kit and the audio/video kit record them when a chat or call starts.
 */
public class MsgService {
    private final List<RecentContact> recentContacts = new ArrayList<>();

    /** Puts the account's contact first, with this content and the current time. */
    public synchronized void saveRecentContact(String account, String content) {
        for (int i = 0; i < recentContacts.size(); i++) {
            if (recentContacts.get(i).getContactId().equals(account)) {
                recentContacts.remove(i);
                break;
            }
        }
        recentContacts.add(0, new RecentContact(account, SessionTypeEnum.P2P, content, System.currentTimeMillis()));
    }

    /** A copy of the recent contacts, latest first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        return new ArrayList<>(recentContacts);
    }
}

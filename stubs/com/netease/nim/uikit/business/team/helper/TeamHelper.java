// Stand-in for the NetEase IM UI kit (cloud IM screens), written from this app's calls; nothing leaves the device.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/**
 * Names of team members. There are no teams here (no team nicknames), so a member's name is the
 * user's display name.
 */
public class TeamHelper {
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }

    public static String getTeamMemberDisplayName(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }
}

// Stand-in for the NetEase audio/video call kit (cloud calls), written from this app's calls; nothing leaves the device.
package com.netease.nim.avchatkit.model;

/** The app's source of team member names for the kit. */
public interface ITeamDataProvider {
    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}

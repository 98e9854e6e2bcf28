/*
 * Describes one appointment slot as a week value with start and end times, all kept as plain
 * strings with no format or ordering check, and Serializable for passing between screens.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.io.Serializable;

/**
 * 描述：预约时间实体
 */

public class TimeOfApponintmentEntity implements Serializable {
    private String week;

    private String startTime;

    private String endTime;

    public String getWeek() {
        return week;
    }

    public TimeOfApponintmentEntity setWeek(String week) {
        this.week = week;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Setters return this so a slot can be built in one chained expression.
     */
    public TimeOfApponintmentEntity setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public TimeOfApponintmentEntity setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }
}

/*
 * Holds one alarm as an id, a type, a text description and start and end times kept as long
 * values, all filled in through setters. Only the type, content and start time can be read back
 * here; the id and end time have setters alone.
 */
package com.jh.PassengerCarCarNet.entity;

public class AlarmRecord {

    /**
     * 报警识别Id
     */
    private String alarmId;
    /**
     * 报警类型
     */
    private String alarmType;
    /**
     * 报警描述
     */
    private String alarmContent;
    /**
     * 报警时间
     */
    private long startTime;

    /**
     * 解除报警时间
     */
    private long endTime;


    public String getAlarmType() {
        return alarmType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * Returns the raw long passed to setStartTime, or 0 if it was never set.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }
}

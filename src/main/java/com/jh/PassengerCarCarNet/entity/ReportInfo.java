/*
 * Holds one report: an id, title, body and start and end times as long values, set through
 * setters. Only the title and start time have getters; the body, id and end time have setters
 * alone.
 */
package com.jh.PassengerCarCarNet.entity;

public class ReportInfo {

    /**
     * 报告识别Id
     */
    private String reportId;
    /**
     * 报告标题
     */
    private String reportTitle;
    /**
     * 报告内容
     */
    private String reportBody;
    /**
     * 报告开始时间
     */
    private long startTime;

    /**
     * 报告结束时间
     */
    private long endTime;


    public String getReportTitle() {
        return reportTitle;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * Returns 0 until setStartTime is called.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public void setReportBody(String reportBody) {
        this.reportBody = reportBody;
    }
}

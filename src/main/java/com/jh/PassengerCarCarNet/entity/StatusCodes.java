/*
 * Describes one fault category: each numeric value (type code, level, count, status) sits beside a
 * matching display name, and the two halves are set separately through plain setters. Nothing
 * keeps a code and its name in step, so callers must set both.
 */
package com.jh.PassengerCarCarNet.entity;

public class StatusCodes {
    /**
     * 故障类型编码
     */
    private int typeCode;
    /**
     * 故障类型名称
     */
    private String typeName;
    /**
     * 故障等级
     */
    private int level;
    /**
     * 故障等级名称
     */
    private String levelName;
    /**
     * 故障个数
     */
    private int count;
    /**
     * 故障个数名称
     */
    private String countName;
    /**
     * 故障状态
     */
    private int status;
    /**
     * 故障状态名称
     */
    private String statusName;

    /**
     * Ints default to 0 and names to null, so an unset pair reads as 0 and null.
     */
    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Sets only the number; countName keeps its old label until setCountName is called.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setCountName(String countName) {
        this.countName = countName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getCount() {
        return count;
    }

    public String getCountName() {
        return countName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}

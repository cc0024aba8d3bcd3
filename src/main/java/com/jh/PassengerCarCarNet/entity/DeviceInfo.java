/*
 * Plain holder for a device's id, name, model, firmware version and status, all kept as Strings
 * and passed through getters and setters without conversion or validation.
 */
package com.jh.PassengerCarCarNet.entity;

public class DeviceInfo {

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备型号
     */
    private String deviceModel;

    /**
     * 设备固件版本号
     */
    private String firmwareVersion;

    /**
     * 设备状态
     */
    private String deviceStatus;

    /**
     * Every field is null until its setter runs.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Status is free text here; nothing limits it to a fixed set of values.
     */
    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
}

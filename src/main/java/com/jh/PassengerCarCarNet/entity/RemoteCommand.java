/*
 * Parses the outcome of a remote vehicle command from JSON, keeping the action, result, uuid, vin,
 * time and battery level; only result, uuid and powerLevel can be read back.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class RemoteCommand {

    /**
     * 指令标识
     */
    private String action;

    /**
     * 指令执行结果
     */
    private String result;

    /**
     * uuid
     */
    private String uuid;

    /**
     * 车辆VIN
     */
    private String vin;

    /**
     * 时间
     */
    private long time;

    /**
     * 蓄电池电量
     */
    private String powerLevel;

    public static RemoteCommand fromJson(JSONObject object) {
        RemoteCommand remoteCommand = new RemoteCommand();
        remoteCommand.action = object.optString("action");
        // result stays null when the key is missing or holds JSON null, so a missing result reads
        // as null rather than ""; the other string keys default to "".
        if (!object.isNull("result")) {
            remoteCommand.result = object.optString("result");
        }
        remoteCommand.uuid = object.optString("uuid");
        remoteCommand.vin = object.optString("vin");
        remoteCommand.time = object.optLong("time");
        remoteCommand.powerLevel = object.optString("powerLevel");
        return remoteCommand;
    }

    public String getResult() {
        return result;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPowerLevel() {
        return powerLevel;
    }
}

/*
 * Parses a fence-setting result message from JSON; fenceSettings, result, time, uuid and vin are
 * stored, and only result can be read back.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class FenceResult {

    private String fenceSettings;
    private String result;
    private long time;
    private String uuid;
    private String vin;

    public String getResult() {
        return result;
    }

    /**
     * opt lookups mean missing keys give "" for strings and 0 for time instead of throwing; a null
     * object throws a NullPointerException.
     */
    public static FenceResult fromJson(JSONObject object){
        FenceResult fenceResult = new FenceResult();
        fenceResult.fenceSettings = object.optString("fenceSettings");
        fenceResult.result = object.optString("result");
        fenceResult.time = object.optLong("time");
        fenceResult.uuid = object.optString("uuid");
        fenceResult.vin = object.optString("vin");
        return fenceResult;
    }
}

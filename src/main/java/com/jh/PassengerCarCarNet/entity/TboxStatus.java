/*
 * Parses a tbox status reply. The online flag comes from the top level, while vin, uuid, time and
 * the parameter codes come from the nested tboxConfig object and its paramResult object. Each
 * paramCode field is filled from the paramResult key with the same digits; for example,
 * paramCode0010 comes from key "0010". Getters expose the 0010, 0011 and 0012 codes.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class TboxStatus {

    private String vin;
    private String uuid;
    private long time;
    private boolean online;
    private String paramCode0001;
    private String paramCode0010;
    private String paramCode0011;
    private String paramCode0012;
    private String paramCode0013;
    private String paramCode0002;
    private String paramCode0009;
    private String paramCode0008;
    private String paramCode0100;
    private String paramCode0102;
    private String paramCode0029;
    private String paramCode0018;

    /**
     * Requires tboxConfig to hold a JSON object, because obj is used directly. optBoolean turns a
     * missing or non-boolean online value into false.
     */
    public static TboxStatus fromJson(JSONObject jsonObj) {
        TboxStatus tboxStatus = new TboxStatus();
        tboxStatus.setOnline(jsonObj.optBoolean("online"));
        JSONObject obj = jsonObj.optJSONObject("tboxConfig");
        tboxStatus.setVin(obj.optString("vin"));
        tboxStatus.setUuid(obj.optString("uuid"));
        tboxStatus.setTime(obj.optLong("time"));
        JSONObject paramObj = obj.optJSONObject("paramResult");
        // When paramResult is absent or not an object, all twelve paramCode fields stay null. When
        // the object is present, each key it lacks becomes an empty string.
        if (paramObj != null) {
            tboxStatus.paramCode0001 = paramObj.optString("0001");
            tboxStatus.paramCode0002 = paramObj.optString("0002");
            tboxStatus.paramCode0008 = paramObj.optString("0008");
            tboxStatus.paramCode0009 = paramObj.optString("0009");
            tboxStatus.paramCode0010 = paramObj.optString("0010");
            tboxStatus.paramCode0011 = paramObj.optString("0011");
            tboxStatus.paramCode0012 = paramObj.optString("0012");
            tboxStatus.paramCode0013 = paramObj.optString("0013");
            tboxStatus.paramCode0018 = paramObj.optString("0018");
            tboxStatus.paramCode0029 = paramObj.optString("0029");
            tboxStatus.paramCode0100 = paramObj.optString("0100");
            tboxStatus.paramCode0102 = paramObj.optString("0102");
        }
        return tboxStatus;
    }

    public String getParamCode0010() {
        return paramCode0010;
    }

    /**
     * @param time the time to set
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * @param vin the vin to set
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * @param online the online to set
     */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getParamCode0011() {
        return paramCode0011;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getParamCode0012() {
        return paramCode0012;
    }
}

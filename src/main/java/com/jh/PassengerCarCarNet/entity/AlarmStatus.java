/*
 * Builds an AlarmStatus from a JSON object by copying five string fields, each read with
 * optString, so a missing key yields an empty string instead of null. Only collision and trailCar
 * have getters here.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class AlarmStatus {
    private String collision;
    private String fence;
    private String lowBattery;
    private String security;
    private String trailCar;

    public static AlarmStatus fromJson(JSONObject jsonObject) {
        AlarmStatus alarmStatus = new AlarmStatus();
        alarmStatus.setCollision(jsonObject.optString("collision"));
        alarmStatus.setFence(jsonObject.optString("fence"));
        alarmStatus.setLowBattery(jsonObject.optString("lowBattery"));
        // The value comes from the JSON key "secunity"; the key must match the payload exactly,
        // since optString looks up no other spelling.
        alarmStatus.setSecurity(jsonObject.optString("secunity"));
        alarmStatus.setTrailCar(jsonObject.optString("trailCar"));
        return alarmStatus;
    }

    public String getCollision() {
        return collision;
    }

    public void setCollision(String collision) {
        this.collision = collision;
    }

    public String getTrailCar() {
        return trailCar;
    }

    public void setFence(String fence) {
        this.fence = fence;
    }

    public void setLowBattery(String lowBattery) {
        this.lowBattery = lowBattery;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setTrailCar(String trailCar) {
        this.trailCar = trailCar;
    }
}

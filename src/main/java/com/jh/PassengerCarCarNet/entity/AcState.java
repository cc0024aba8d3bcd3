/*
 * Builds an AcState from one JSON object by copying five string keys into the public fields of the
 * same names. A key that is absent leaves its field null, so callers can tell a missing reading
 * from one sent as an empty string.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

import app.util.Logger;

/**
 * 空调状态
 */
public class AcState {

    public String frontAirConditionerStatus;
    public String compressorPullRequest;
    public String lfrontTempDisplay;
    public String frontBlowerGear;
    public String loopStatus;

    public static AcState fromJson(JSONObject obj) {
        AcState state = new AcState();
        // This logs before the presence check, so a missing key is logged as an empty string,
        // since optString returns "" for an absent key.
        Logger.debug("devuser", "frontair=" + obj.optString("frontAirConditionerStatus"));
        if (obj.has("frontAirConditionerStatus")) {
            state.frontAirConditionerStatus = obj.optString("frontAirConditionerStatus");
        }
        if (obj.has("compressorPullRequest")) {
            state.compressorPullRequest = obj.optString("compressorPullRequest");
        }

        // 空调设置温度
        if (obj.has("lfrontTempDisplay")) {
            state.lfrontTempDisplay = obj.optString("lfrontTempDisplay");
        }

        // 空调风档
        if (obj.has("frontBlowerGear")) {
            state.frontBlowerGear = obj.optString("frontBlowerGear");
        }

        // 空调循环
        if (obj.has("loopStatus")) {
            state.loopStatus = obj.optString("loopStatus");
        }
        return state;
    }

}

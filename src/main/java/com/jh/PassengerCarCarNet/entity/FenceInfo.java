/*
 * Holds one electronic fence for a vehicle and converts it to and from the server's JSON.
 * parseList turns a JSON array into FenceInfo objects. For each entry it reads only the first
 * fence setting and that setting's first area, and it builds a CircleFence, RectangleFence or
 * PolygonFence from fenceType. toJson builds a request object: it adds the action code, an id
 * field chosen by action and isUseId, and the application's base URL as channelid.
 */
package com.jh.PassengerCarCarNet.entity;

import android.text.TextUtils;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

public class FenceInfo implements Serializable{

    private String id;
    private String name;
    private boolean quickCreat;
    private long time;
    private boolean useable;
    private String vin;
    private FenceSetting fence;// 当fenceType为0，则是圆形电子围栏，1：方形电子围栏，2：多边形电子围栏
    private int fenceType;

    /**
     * Returns an empty list, never null, when the array is null. An entry is dropped if it is not
     * an object, lacks a non-empty fenceSettings array, has a null first setting or has an empty
     * areaList. An entry whose fenceType is not 0, 1 or 2 is still added, but with fence left
     * null.
     */
    public static List parseList(JSONArray jsonArray){
        List<FenceInfo> fenceInfoList = new ArrayList<FenceInfo>();
        if (jsonArray == null){
            return fenceInfoList;
        }
        for (int i = 0; i < jsonArray.length(); i++){
            JSONObject fenceInfoJsonObject = jsonArray.optJSONObject(i);
            FenceInfo fenceInfo = new FenceInfo();
            if (fenceInfoJsonObject != null){
                fenceInfo.setId(fenceInfoJsonObject.optString("id"));
                fenceInfo.setName(fenceInfoJsonObject.optString("name"));
                fenceInfo.setQuickCreat(fenceInfoJsonObject.optBoolean("quickCreat"));
                // time has no setter, so it is assigned directly; optLong gives 0 when the key is
                // missing.
                fenceInfo.time = fenceInfoJsonObject.optLong("time");
                fenceInfo.setUseable(fenceInfoJsonObject.optBoolean("useable"));
                fenceInfo.setVin(fenceInfoJsonObject.optString("vin"));

                JSONArray fenceSettings = fenceInfoJsonObject.optJSONArray("fenceSettings");
                if (fenceSettings == null || fenceSettings.length() <= 0){
                    continue;
                }
                JSONObject fenceSetting = fenceSettings.optJSONObject(0);
                if (fenceSetting == null){
                    continue;
                }
                fenceInfo.setFenceType(fenceSetting.optInt("fenceType"));
                JSONArray areaList = fenceSetting.optJSONArray("areaList");
                if (areaList != null && areaList.length() > 0){
                    switch (fenceInfo.fenceType){
                        case 0:
                            // fromJson fills the new shape and returns it, so the result goes
                            // straight into setFence.
                            fenceInfo.setFence(new CircleFence().fromJson(areaList.optJSONObject(0)));
                            break;
                        case 1:
                            fenceInfo.setFence(new RectangleFence().fromJson(areaList.optJSONObject(0)));
                            break;
                        case 2:
                            fenceInfo.setFence(new PolygonFence().fromJson(areaList.optJSONObject(0)));
                            break;
                    }

                    fenceInfoList.add(fenceInfo);
                }
            }

        }
        return fenceInfoList;
    }

    public String getVin() {
        return vin;
    }

    /**
     * action is written as a string. For action 1 no identifier is sent; for any other action the
     * fence id goes under "id" when isUseId is true and under "sourceId" otherwise. Example:
     * toJson(2, false) with id "f1" yields action "2" and sourceId "f1".
     */
    public JSONObject toJson(int action, boolean isUseId){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("action", String.valueOf(action));
            if (1 != action){
                if (isUseId){

                    jsonObject.put("id", id);

                }else {
                    jsonObject.put("sourceId", id);
                }
            }
            // Without a base URL the channelid key is left out entirely rather than sent empty.
            if (!TextUtils.isEmpty(PassengerCarApplication.getInstance().getBaseUrl())){
                jsonObject.put("channelid", PassengerCarApplication.getInstance().getBaseUrl());
            }

            jsonObject.put("name", name);
            jsonObject.put("quickCreat", quickCreat);
            jsonObject.put("useable", useable);
            jsonObject.put("vin", vin);
            // fenceSettings is built only for a CircleFence. It holds one setting with fenceType
            // 0, whose areaList holds the circle's own toJson(action) output, the same nesting
            // parseList reads.
            if (fence != null && fence instanceof CircleFence){
                JSONObject circleJsonObject = ((CircleFence) fence).toJson(action);

                JSONArray areaList = new JSONArray();
                areaList.put(circleJsonObject);


                JSONObject fenceSetting = new JSONObject();

                fenceSetting.put("fenceType", 0);
                fenceSetting.put("areaList", areaList);

                JSONArray fenceSettings = new JSONArray();
                fenceSettings.put(fenceSetting);

                jsonObject.put("fenceSettings", fenceSettings);

            }
        } catch (JSONException e) {
            // A JSONException is only printed; the partly filled object is still logged and
            // returned.
            e.printStackTrace();
        }
        Logger.debug("dev_user", jsonObject.toString());
        return jsonObject;
    }

    public void setFenceType(int fenceType) {
        this.fenceType = fenceType;
    }

    public void setFence(FenceSetting fence) {
        this.fence = fence;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUseable(boolean useable) {
        this.useable = useable;
    }

    public FenceSetting getFence() {
        return fence;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuickCreat(boolean quickCreat) {
        this.quickCreat = quickCreat;
    }

    public String getId() {
        return id;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public boolean isUseable() {
        return useable;
    }

    public boolean isQuickCreat() {
        return quickCreat;
    }

    public String getName() {
        return name;
    }

}

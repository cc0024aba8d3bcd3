/*
 * Reads a rectangular fence from JSON: leftLat, rightLat and rightLon plus the shared FenceSetting
 * fields, using the same key-to-field mapping as the circle and polygon fences.
 */
package com.jh.PassengerCarCarNet.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class RectangleFence extends FenceSetting implements Serializable {

    private double leftLat;
    private double rightLat;
    private double rightLon;

    /**
     * A null object leaves every field as it was and still returns this.
     */
    @Override
    public FenceSetting fromJson(JSONObject object) {
        if(object != null){
            timestamp = object.optLong("areaId");
            // optDouble returns NaN for missing keys, so an absent coordinate shows up as NaN, not
            // 0.
            leftLat = object.optDouble("leftLat");
            rightLat = object.optDouble("rightLat");
            rightLon = object.optDouble("rightLon");
            endTime = object.optLong("startTime");
            updateTime = object.optLong("endTime");
            mode = object.optInt("maxSpeed");
            count = object.optInt("overspeedTime");
            JSONObject atributes = object.optJSONObject("attributes");
            params = new HashMap<>();
            // An absent "attributes" object yields empty params.
            if(atributes == null) atributes = new JSONObject();
            Iterator<String> iterator = atributes.keys();
            while(iterator.hasNext()){
                String key = iterator.next();
                params.put(key, atributes.optDouble(key));
            }
        }
        return this;
    }
}

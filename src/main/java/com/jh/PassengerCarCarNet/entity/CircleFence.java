/*
 * Converts a circular fence between JSON and the inherited FenceSetting fields plus a center
 * latitude, longitude and radius. fromJson stores the radius divided by 1000 and toJson multiplies
 * it back, so the object holds a value a thousand times smaller than the JSON one. Flag entries in
 * params decide which optional key pairs toJson emits.
 */
package com.jh.PassengerCarCarNet.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleFence extends FenceSetting implements Serializable {

    private double lat;
    private double lon;
    private double radius;

    @Override
    public FenceSetting fromJson(JSONObject object) {
        if(object != null){
            timestamp = object.optLong("areaId");
            lat = object.optDouble("lat");
            lon = object.optDouble("lon");
            // Example: "radius": 2500 is stored as 2.5, and toJson turns it back into 2500.0.
            radius = object.optDouble("radius") / 1000;
            endTime = object.optLong("startTime");
            updateTime = object.optLong("endTime");
            mode = object.optInt("maxSpeed");
            count = object.optInt("overspeedTime");
            JSONObject atributes = object.optJSONObject("attributes");
            // A fresh map replaces any params left from an earlier parse.
            params = new HashMap<>();
            // Leaves params empty when "attributes" is absent.
            if (atributes != null) {
                Iterator<String> iterator = atributes.keys();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    // Every attribute is read as a double, so a non-numeric value becomes NaN.
                    params.put(key, atributes.optDouble(key));
                }
            }
        }
        return this;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Builds a new object on each call; a JSONException is printed and the partly filled object is
     * returned.
     */
    public JSONObject toJson(int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("areaId", timestamp);
            object.put("lat", lat);
            object.put("lon", lon);
            double radiusMeters = radius * 1000;
            BigDecimal radiusB = new BigDecimal(radiusMeters);
            // Rounds half up to one decimal, so 1234.56 becomes 1234.6.
            object.put("radius",radiusB.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue());
            if(params != null){
                // Flag "0" equal to 1.0 adds the time keys and flag "1" equal to 1.0 adds the
                // speed keys; a missing flag or any other value skips them.
                if ( params.get("0") != null && 1 == params.get("0")) {
                    object.put("startTime", endTime);
                    object.put("endTime", updateTime);
                }
                if ( params.get("1") != null && 1 == params.get("1")) {
                    object.put("maxSpeed", mode);
                    object.put("overspeedTime", count);
                }
            }

            // attributes is always written, and stays empty when params is null.
            JSONObject attributes = new JSONObject();
            if(params != null) {
                for (Map.Entry<String, Double> entry : params.entrySet()) {
                    attributes.put(entry.getKey(), entry.getValue());
                }
            }
            object.put("attributes", attributes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getLon() {
        return lon;
    }

    public double getRadius() {
        return radius;
    }
}

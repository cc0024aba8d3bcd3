/*
 * Reads a polygon fence from JSON into the inherited FenceSetting fields plus a vertex count and
 * an ordered list of map coordinates. Keys map to fields as areaId to timestamp, startTime to
 * endTime, endTime to updateTime, maxSpeed to mode and overspeedTime to count, the same as in the
 * circle and rectangle fences.
 */
package com.jh.PassengerCarCarNet.entity;

import com.amap.api.maps2d.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolygonFence extends FenceSetting implements Serializable {

    /**
     * Rebuilt on each fromJson call, with one LatLng per vertexList entry in array order.
     */
    private List<LatLng> vertexList;
    private int apexNum;

    @Override
    public FenceSetting fromJson(JSONObject object) {
        if(object != null){
            timestamp = object.optLong("areaId");
            endTime = object.optLong("startTime");
            updateTime = object.optLong("endTime");
            mode = object.optInt("maxSpeed");
            count = object.optInt("overspeedTime");
            apexNum = object.optInt("apexNum");
            JSONObject atributes = object.optJSONObject("attributes");
            params = new HashMap<>();
            // An absent "attributes" object yields empty params.
            if(atributes == null) atributes = new JSONObject();
            Iterator<String> iterator = atributes.keys();
            while(iterator.hasNext()){
                String key = iterator.next();
                params.put(key, atributes.optDouble(key));
            }
            // A missing vertexList leaves an empty list rather than null.
            JSONArray array = object.optJSONArray("vertexList");
            vertexList = new ArrayList<>();
            if(array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Each entry is read for topLat and topLng; optDouble yields NaN for a missing
                    // one.
                    LatLng latLng = new LatLng(array.optJSONObject(i).optDouble("topLat"), array.optJSONObject(i).optDouble("topLng"));
                    vertexList.add(latLng);
                }
            }
        }
        return this;
    }
}

package com.jh.PassengerCarCarNet.entity;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shared state for the fence shapes, including CircleFence, RectangleFence and PolygonFence.
 * params maps attribute numbers to their values.
 */
public abstract class FenceSetting implements Serializable{
    protected int mode;
    protected long timestamp;
    protected Map<String, Double> params;
    protected int count;
    protected long endTime;
    protected long updateTime;


    /** Reads the shape from the server's JSON and returns this. */
    public abstract FenceSetting fromJson(JSONObject object);

    public Map<String, Double> getParams() {
        return params;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setParams(Map<String, Double> params) {
        this.params = params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

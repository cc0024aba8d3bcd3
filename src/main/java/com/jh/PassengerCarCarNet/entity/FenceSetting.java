package com.jh.PassengerCarCarNet.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Shared state for the fence shapes, including CircleFence, RectangleFence and PolygonFence.
 * params is a raw Map with no declared key or value types.
 */
public abstract class FenceSetting implements Serializable{
    protected int mode;
    protected long timestamp;
    protected Map params;
    protected int count;
    protected long endTime;
    protected long updateTime;


    public Map getParams() {
        return params;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setParams(Map params) {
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

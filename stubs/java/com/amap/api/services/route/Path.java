package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): a route's course as a line of points,
 * and its length in metres.
 */
public class Path {
    private final List<LatLonPoint> polyline;
    private final float distance;

    Path(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }
}

package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): the two ends of a route search.
 */
public class RouteResult {
    private final LatLonPoint start;
    private final LatLonPoint target;

    RouteResult(LatLonPoint start, LatLonPoint target) {
        this.start = start;
        this.target = target;
    }

    public LatLonPoint getStartPos() {
        return start;
    }

    public LatLonPoint getTargetPos() {
        return target;
    }
}

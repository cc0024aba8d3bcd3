package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): a driving route's course and length.
 */
public class DrivePath extends Path {
    DrivePath(List<LatLonPoint> polyline, float distance) {
        super(polyline, distance);
    }
}

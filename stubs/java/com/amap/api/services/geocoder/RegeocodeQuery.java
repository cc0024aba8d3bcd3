package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): the point to name in a reverse
 * geocode. The stand-in has no map data, so the search radius and the coordinate type ("gps" or
 * the map's own) don't change its answer.
 */
public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}

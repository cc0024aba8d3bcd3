package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap's search SDK (its servers can't be had, and the stand-in has no map data):
 * a district found by name. Its centre is unknown (null). Its boundary rings, each a
 * "lon,lat;lon,lat;..." string, are none.
 */
public class DistrictItem {
    DistrictItem() {
    }

    public LatLonPoint getCenter() {
        return null;
    }

    public String[] districtBoundary() {
        return new String[0];
    }
}

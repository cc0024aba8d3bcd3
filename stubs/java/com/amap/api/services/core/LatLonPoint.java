package com.amap.api.services.core;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): a latitude and longitude given to or
 * answered by the searches.
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

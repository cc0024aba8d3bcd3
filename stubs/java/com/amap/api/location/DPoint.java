package com.amap.api.location;

/**
 * Stand-in for AMap's location SDK (no registry serves it): a latitude and longitude, the point
 * that {@link CoordinateConverter} converts.
 */
public class DPoint {
    private double latitude;
    private double longitude;

    public DPoint() {
    }

    DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

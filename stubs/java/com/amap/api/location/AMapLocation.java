package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for AMap's location SDK (no registry serves it): a fix from the platform's
 * LocationManager, with the city, district and road that the platform's Geocoder gives for it
 * ("" where it gives none). The error code is 0 for a fix, ERROR_PERMISSION when the app may not
 * use the location, and ERROR_NO_PROVIDER when no location provider is turned on.
 */
public class AMapLocation extends Location {
    static final int ERROR_PERMISSION = 12;
    static final int ERROR_NO_PROVIDER = 13;

    private final int errorCode;
    private String city = "";
    private String district = "";
    private String road = "";

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    void setAddress(Address address) {
        city = orEmpty(address.getLocality() != null ? address.getLocality() : address.getAdminArea());
        district = orEmpty(address.getSubLocality());
        road = orEmpty(address.getThoroughfare());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getRoad() {
        return road;
    }
}

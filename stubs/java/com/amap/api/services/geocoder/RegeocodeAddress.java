package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): the address that a reverse geocode
 * gives for a point.
 */
public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}

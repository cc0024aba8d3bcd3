package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): the answer to a reverse geocode.
 */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}

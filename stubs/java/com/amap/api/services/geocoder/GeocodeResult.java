package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): the type of a forward geocode's
 * answer, which the app's listeners declare but never ask for.
 */
public class GeocodeResult {
    private GeocodeResult() {
    }
}

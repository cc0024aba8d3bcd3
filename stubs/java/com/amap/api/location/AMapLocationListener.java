package com.amap.api.location;

/**
 * Stand-in for AMap's location SDK (no registry serves it): receives the fixes of an
 * {@link AMapLocationClient}.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

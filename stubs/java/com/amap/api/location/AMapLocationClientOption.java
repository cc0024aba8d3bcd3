package com.amap.api.location;

/**
 * Stand-in for AMap's location SDK (no registry serves it): the settings of an
 * {@link AMapLocationClient}. The interval is the shortest time between two fixes that the
 * platform is asked for (2 s unless set). The mode is always high accuracy: every location provider
 * that is turned on (GPS, network) is asked.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        interval = millis;
        return this;
    }
}

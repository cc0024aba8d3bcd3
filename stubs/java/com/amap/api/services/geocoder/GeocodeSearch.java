package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Stand-in for AMap's search SDK (its servers can't be had, and the stand-in has no map data).
 * A reverse geocode answers with an address that names the queried point by its coordinates,
 * for example "北纬30.57290°, 东经104.06680°". The answer goes to the listener on the main thread
 * with code 1000 (success).
 */
public class GeocodeSearch {
    public static final String GPS = "gps";

    private static final int SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /**
     * The context goes unused here; AMap's SDK reads its API key from the app's manifest through
     * it.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.point;
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(String.format(Locale.US,
                "%s%.5f°, %s%.5f°",
                point.getLatitude() < 0 ? "南纬" : "北纬", Math.abs(point.getLatitude()),
                point.getLongitude() < 0 ? "西经" : "东经", Math.abs(point.getLongitude()))));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }
}

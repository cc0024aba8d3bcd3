package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's location SDK (no registry serves it). It hands on to the platform's
 * LocationManager; under Robolectric the shadow LocationManager feeds it. startLocation asks every
 * provider that is turned on for fixes at the option's interval. It first reports the newest last
 * known fix, if there is one. Every fix goes to the listener on the main thread as an AMapLocation,
 * after the platform's Geocoder has named its city, district and road. Fixes go on until
 * stopLocation. An error (no permission, no provider turned on) is reported once as an
 * AMapLocation with that error code.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            report(fix);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        List<String> providers = new ArrayList<>(manager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        if (providers.isEmpty()) {
            deliver(new AMapLocation(AMapLocation.ERROR_NO_PROVIDER));
            return;
        }
        try {
            Location newest = null;
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, option.interval, 0, platformListener, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (newest != null) {
                report(newest);
            }
        } catch (SecurityException e) {
            manager.removeUpdates(platformListener);
            deliver(new AMapLocation(AMapLocation.ERROR_PERMISSION));
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(platformListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location fix) {
        final AMapLocation location = new AMapLocation(fix);
        if (!Geocoder.isPresent()) {
            deliver(location);
            return;
        }
        new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        if (!addresses.isEmpty()) {
                            location.setAddress(addresses.get(0));
                        }
                        deliver(location);
                    }

                    @Override
                    public void onError(String message) {
                        deliver(location);
                    }
                });
    }

    /** Posts to the main thread; a location that arrives after stopLocation is dropped. */
    private void deliver(final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}

package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap's search SDK (its servers can't be had, and the stand-in has no map data).
 * A route is the straight line from the start to the target. Its length is the real distance
 * between the two, computed on the WGS84 ellipsoid (android.location.Location.distanceBetween).
 * A walk longer than 100 km is refused with code 3003, as the service refuses walks beyond its
 * range. Every other answer has code 1000 (success). Answers go to the listener on the main
 * thread.
 */
public class RouteSearch {
    private static final int SUCCESS = 1000;
    private static final int OVER_DIRECTION_RANGE = 3003;
    private static final float WALK_RANGE_METRES = 100000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        /** The mode (0, plain walking) has no bearing on a straight line. */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The mode, the points to pass and the areas and road to avoid have no bearing on a
         * straight line.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    /**
     * The context goes unused here; AMap's SDK reads its API key from the app's manifest through
     * it.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final FromAndTo ends = query.fromAndTo;
        final float distance = distance(ends);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (distance > WALK_RANGE_METRES) {
                    listener.onWalkRouteSearched(null, OVER_DIRECTION_RANGE);
                } else {
                    listener.onWalkRouteSearched(new WalkRouteResult(ends.from, ends.to,
                            Collections.singletonList(new WalkPath(line(ends), distance))), SUCCESS);
                }
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final FromAndTo ends = query.fromAndTo;
        final DriveRouteResult result = new DriveRouteResult(ends.from, ends.to,
                Collections.singletonList(new DrivePath(line(ends), distance(ends))));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, SUCCESS);
                }
            }
        });
    }

    private static List<LatLonPoint> line(FromAndTo ends) {
        return Arrays.asList(ends.from, ends.to);
    }

    private static float distance(FromAndTo ends) {
        float[] metres = new float[1];
        Location.distanceBetween(ends.from.getLatitude(), ends.from.getLongitude(),
                ends.to.getLatitude(), ends.to.getLongitude(), metres);
        return metres[0];
    }
}

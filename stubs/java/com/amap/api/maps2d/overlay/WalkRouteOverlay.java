package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * Stand-in for the walking route overlay of AMap's demo code (no registry serves it): a walking
 * route drawn in blue with its start and end markers (see {@link RouteOverlay}).
 */
public class WalkRouteOverlay extends RouteOverlay {
    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(map, path, start, end, Color.rgb(0x3A, 0x8E, 0xE6));
    }
}

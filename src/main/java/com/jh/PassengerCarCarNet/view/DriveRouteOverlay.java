package com.jh.PassengerCarCarNet.view;

import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.overlay.RouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * The driving route overlay, after AMap's demo overlays (see stubs/java). It draws a driving route in green with its start and end
 * markers (see {@link RouteOverlay}). It also draws an orange marker titled 途经点 at each point
 * to pass. When node icons are visible, it adds a marker at each bend of the course.
 * The demo colours the line by traffic. There are no traffic data here, so the line has one
 * colour whether or not a colourful line is asked for.
 */
public class DriveRouteOverlay extends RouteOverlay {
    private final List<LatLonPoint> passedBy;
    private boolean nodeIconVisible = true;

    public DriveRouteOverlay(AMap map, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> passedBy) {
        // The route line uses this one fixed green; the colourful-line setting never changes it.
        super(map, path, start, end, Color.rgb(0x2E, 0xB8, 0x5C));
        this.passedBy = passedBy;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setColorfulLine(boolean colorful) {
    }

    @Override
    public void addToMap() {
        super.addToMap();
        // A null list is allowed and simply adds no via markers.
        if (passedBy != null) {
            for (LatLonPoint point : passedBy) {
                addMarker(latLng(point), "途经点", BitmapDescriptorFactory.HUE_ORANGE);
            }
        }
        if (nodeIconVisible) {
            // Skips the first and last course points, the route's two ends. A course of two points
            // or fewer gets no node markers.
            for (int i = 1; i < course.size() - 1; i++) {
                addMarker(course.get(i), null, BitmapDescriptorFactory.HUE_AZURE);
            }
        }
    }
}

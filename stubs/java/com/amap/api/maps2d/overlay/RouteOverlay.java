package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the route overlay of AMap's demo code (no registry serves it). It draws a searched
 * route on the served 2D map: the path's course as a polyline in the route's colour, a green
 * marker titled 起点 at the start and a red one titled 终点 at the end. Subclasses can add
 * more markers.
 */
public class RouteOverlay {
    private static final float LINE_WIDTH = 12;
    private static final int SPAN_PADDING = 60;

    private final AMap map;
    protected final List<LatLng> course = new ArrayList<>();
    private final LatLng start;
    private final LatLng end;
    private final int color;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    protected RouteOverlay(AMap map, Path path, LatLonPoint start, LatLonPoint end, int color) {
        this.map = map;
        for (LatLonPoint point : path.getPolyline()) {
            course.add(latLng(point));
        }
        this.start = latLng(start);
        this.end = latLng(end);
        this.color = color;
    }

    protected static LatLng latLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    protected void addMarker(LatLng position, String title, float hue) {
        markers.add(map.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    public void addToMap() {
        polyline = map.addPolyline(new PolylineOptions().addAll(course).color(color).width(LINE_WIDTH));
        addMarker(start, "起点", BitmapDescriptorFactory.HUE_GREEN);
        addMarker(end, "终点", BitmapDescriptorFactory.HUE_RED);
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /** Moves the camera so that the whole route is in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (LatLng point : course) {
            bounds.include(point);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SPAN_PADDING));
    }
}

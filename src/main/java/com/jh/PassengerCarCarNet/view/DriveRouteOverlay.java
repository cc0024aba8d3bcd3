package com.jh.PassengerCarCarNet.view;

import android.graphics.Color;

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
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: a green start and a red end marker, orange markers for the
 * points passed through, a blue marker at the start of each step (unless node icons are hidden,
 * its title is the step's instruction) and the line along the steps, in one colour or, if the
 * line is colourful, each step in a colour of its own.
 */
public class DriveRouteOverlay {
    private static final int ROUTE_COLOR = Color.rgb(4, 168, 251);
    private static final int[] STEP_COLORS = {
            ROUTE_COLOR, Color.rgb(76, 175, 80), Color.rgb(255, 152, 0), Color.rgb(156, 39, 176)};

    private final AMap map;
    private final DrivePath path;
    private final LatLng start;
    private final LatLng end;
    private final List<LatLonPoint> throughPoints;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> lines = new ArrayList<Polyline>();
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;

    /** throughPoints may be null. */
    public DriveRouteOverlay(AMap map, DrivePath path, LatLonPoint start, LatLonPoint end,
                             List<LatLonPoint> throughPoints) {
        this.map = map;
        this.path = path;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setColorfulLine(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        addMarker(start, "起点", BitmapDescriptorFactory.HUE_GREEN);
        addMarker(end, "终点", BitmapDescriptorFactory.HUE_RED);
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(toLatLng(point), "途经点", BitmapDescriptorFactory.HUE_ORANGE);
            }
        }
        // Each step's line starts where the previous one ended, so the route has no gaps.
        List<LatLng> route = new ArrayList<LatLng>();
        route.add(start);
        for (DriveStep step : path.getSteps()) {
            List<LatLng> segment = new ArrayList<LatLng>();
            segment.add(route.get(route.size() - 1));
            for (LatLonPoint point : step.getPolyline()) {
                segment.add(toLatLng(point));
            }
            if (segment.size() == 1) {
                continue;
            }
            if (nodeIconVisible) {
                addMarker(segment.get(1), step.getInstruction(), BitmapDescriptorFactory.HUE_AZURE);
            }
            if (colorfulLine) {
                addLine(segment, STEP_COLORS[lines.size() % STEP_COLORS.length]);
            }
            route.addAll(segment.subList(1, segment.size()));
        }
        route.add(end);
        if (colorfulLine) {
            addLine(route.subList(route.size() - 2, route.size()),
                    STEP_COLORS[lines.size() % STEP_COLORS.length]);
        } else {
            addLine(route, ROUTE_COLOR);
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : lines) {
            line.remove();
        }
        markers.clear();
        lines.clear();
    }

    /** Moves the camera to show the whole route. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder().include(start).include(end);
        for (DriveStep step : path.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                bounds.include(toLatLng(point));
            }
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    private void addMarker(LatLng position, String title, float hue) {
        markers.add(map.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    private void addLine(List<LatLng> points, int color) {
        lines.add(map.addPolyline(new PolylineOptions().addAll(points).width(12).color(color)));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}

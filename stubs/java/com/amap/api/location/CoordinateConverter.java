package com.amap.api.location;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;

/**
 * Stand-in for AMap's location SDK (no registry serves it): converts a GPS point into the map's
 * coordinates. The work is handed on to the served map SDK's converter
 * (com.amap.api.maps2d.CoordinateConverter).
 */
public class CoordinateConverter {
    public enum CoordType {
        GPS
    }

    private final com.amap.api.maps2d.CoordinateConverter converter = new com.amap.api.maps2d.CoordinateConverter();

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        converter.from(com.amap.api.maps2d.CoordinateConverter.CoordType.valueOf(type.name()));
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        converter.coord(new LatLng(point.getLatitude(), point.getLongitude()));
        return this;
    }

    public DPoint convert() {
        LatLng converted = converter.convert();
        return new DPoint(converted.latitude, converted.longitude);
    }
}

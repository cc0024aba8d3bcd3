/*
 * Orders ServingStation objects by squared latitude and longitude difference from the activity's
 * currentLocation, nearest first; currentLocation must be set before any sort.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.entity.ServingStation;

import java.util.Comparator;

/**
 * 按距离自定义的比较器
 **/
public class StationDistanceComparator implements Comparator<Object> {
    final ServingStationActivity activity;

    public StationDistanceComparator(ServingStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object object1, Object object2) {
        ServingStation s1 = (ServingStation) object1;
        ServingStation s2 = (ServingStation) object2;
        // The square root is left out because it does not change the order. For example, a station
        // 0.03 north and 0.04 east scores 0.0025, ahead of one 0.06 north at 0.0036.
        double distance1 = Math.pow(s1.getLatitude() - this.activity.currentLocation.latitude, 2)
                + Math.pow(s1.getLongitude() - this.activity.currentLocation.longitude, 2);
        double distance2 = Math.pow(s2.getLatitude() - this.activity.currentLocation.latitude, 2)
                + Math.pow(s2.getLongitude() - this.activity.currentLocation.longitude, 2);
        return Double.compare(distance1, distance2);
    }
}

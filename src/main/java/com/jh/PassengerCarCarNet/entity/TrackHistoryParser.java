package com.jh.PassengerCarCarNet.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One trip of a car's history (times in ms, coordinates in degrees), read from the trips reply:
 * [{"startTime":…,"endTime":…,"fuel":…,"range":…,"avgFuel":…,"startLatitude":…,
 * "startLongitude":…,"endLatitude":…,"endLongitude":…}].
 */
public class TrackHistoryParser {
    /**
     * Times are held as doubles; millisecond timestamps stay below 2^53, so they are held exactly.
     */
    private double startTime;
    private double endTime;
    private double fuel;
    private double range;
    private double avgFuel;
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;

    /**
     * Trips in array order. Times and coordinates are required (a missing one throws); fuel,
     * range and average fuel default to 0.
     */
    public static List<TrackHistoryParser> parse(JSONArray array) throws JSONException {
        List<TrackHistoryParser> trips = new ArrayList<TrackHistoryParser>();
        // An empty array gives an empty list.
        for (int i = 0; i < array.length(); i++) {
            // Throws if an entry is not an object, and then no list is returned, not even the
            // trips read so far.
            JSONObject obj = array.getJSONObject(i);
            TrackHistoryParser trip = new TrackHistoryParser();
            // getDouble accepts numbers and numeric strings; a missing or null value throws
            // JSONException.
            trip.startTime = obj.getDouble("startTime");
            trip.endTime = obj.getDouble("endTime");
            // optDouble also falls back to 0 for a value that is present but cannot be read as a
            // number.
            trip.fuel = obj.optDouble("fuel", 0);
            trip.range = obj.optDouble("range", 0);
            trip.avgFuel = obj.optDouble("avgFuel", 0);
            trip.startLatitude = obj.getDouble("startLatitude");
            trip.startLongitude = obj.getDouble("startLongitude");
            trip.endLatitude = obj.getDouble("endLatitude");
            trip.endLongitude = obj.getDouble("endLongitude");
            trips.add(trip);
        }
        return trips;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public double getFuel() {
        return fuel;
    }

    public double getRange() {
        return range;
    }

    public double getAvgFuel() {
        return avgFuel;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }
}

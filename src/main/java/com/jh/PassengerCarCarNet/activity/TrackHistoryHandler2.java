/*
 * Draws one chunk of a historical track on the AMap map and requests the next chunk. A type-200
 * message carries a LatLng array. Non-zero points are converted with gpsToAmap and appended to the
 * activity's shared points list. They are split into polylines at gaps over 500 m, and the camera
 * is fitted to all points so far. It then moves queryStartTime on by 20 minutes and calls
 * loadTrack until endTime is reached, so each reply triggers the next request.
 */
package com.jh.PassengerCarCarNet.activity;

import android.graphics.Color;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.PolylineOptions;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

class TrackHistoryHandler2 implements android.os.Handler.Callback {
    final TrackHistoryDetailActivity activity;

    TrackHistoryHandler2(final TrackHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (this.activity != null) {
            if (200 == message.what) {
                final LatLng[] array = (LatLng[])message.obj;
                final ArrayList<LatLng> list = new ArrayList<LatLng>();
                for (int i = 0; i < array.length; ++i) {
                    // A point whose latitude or longitude is exactly 0.0 is dropped before
                    // conversion.
                    if (array[i].latitude != 0.0 && array[i].longitude != 0.0) {
                        final LatLng gpsToAmap = this.activity.gpsToAmap(array[i].latitude, array[i].longitude);
                        list.add(gpsToAmap);
                    }
                }
                // list2 keeps only this chunk's new points, so the joining point put at the front
                // of list below is not appended to points a second time.
                final ArrayList<LatLng> list2 = new ArrayList<LatLng>();
                list2.addAll(list);
                // later chunks continue the line from the last point already drawn
                if (this.activity.queryStartTime != this.activity.startTime && this.activity.points.size() > 0) {
                    // The first chunk is recognised by queryStartTime still equal to startTime and
                    // has no earlier point to join.
                    list.add(0, (LatLng) this.activity.points.get(-1 + this.activity.points.size()));
                }
                this.activity.points.addAll(list2);
                // split the track into segments wherever two points are more than 500 m apart
                final ArrayList<List<LatLng>> list3 = new ArrayList<List<LatLng>>();
                int segmentStart = 0;
                // Each adjacent pair in list is measured; segmentStart marks where the current
                // segment began.
                for (int j = 0; j < -1 + list.size(); ++j) {
                    final float calculateLineDistance = AMapUtils.calculateLineDistance(list.get(j), list.get(j + 1));
                    if (calculateLineDistance > 500.0f) {
                        list3.add(list.subList(segmentStart, j));
                        segmentStart = j + 1;
                        Logger.debug("devuser", "在i=" + j + "处断开");
                        // These indices refer to list, so they are the two points on either side
                        // of the gap at j.
                        Logger.debug("devuser", "断点经纬度:" + list.get(j).latitude + "," + list.get(j).longitude + ";" + list.get(j + 1).latitude + "," + list.get(j + 1).longitude);
                    }
                }
                // The tail after the last gap, or the whole list when there was no gap, becomes
                // the final segment.
                list3.add(list.subList(segmentStart, list.size()));
                for (final List<LatLng> list4 : list3) {
                    // Segments with fewer than two points are not drawn.
                    if (list4.size() > 1) {
                        this.activity.aMap.addPolyline(new PolylineOptions().addAll(list4).width(6.0f).color(Color.argb(255, 4, 168, 251)));
                    }
                }
                final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // Bounds cover every point accumulated across chunks, not only this one, so the
                // view widens as the track grows.
                for (final LatLng include : (List<LatLng>) this.activity.points) {
                    builder.include(include);
                }
                if (list.size() != 0) {
                    this.activity.aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
                }
                // the track is loaded in chunks of 20 minutes
                if (this.activity.endTime-this.activity.queryStartTime >= 20 * (1000 * 60)) {
                    this.activity.queryStartTime += 20 * (1000 * 60);
                    if (this.activity.endTime - this.activity.queryStartTime < 20 * (1000 * 60)) {
                        this.activity.loadTrack(this.activity.queryStartTime, this.activity.endTime);
                    }
                    else {
                        this.activity.loadTrack(this.activity.queryStartTime, this.activity.queryStartTime + (1000 * 60) * 20);
                    }
                }

                return false;
            }
            // Any message type other than 200 shows a fixed toast and draws nothing.
            Toast.makeText(this.activity, "抱歉，未能获取到轨迹数据", Toast.LENGTH_LONG).show();
        }
        return false;
    }
}

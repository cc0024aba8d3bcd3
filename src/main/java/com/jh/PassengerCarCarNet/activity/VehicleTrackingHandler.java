/*
 * Turns a vehicle status reply into the map view on the tracking screen. A type-200 reply with a
 * VehicleState is stored on the activity, and zero coordinates end the screen. Otherwise the GPS
 * point is converted to AMap coordinates. A changed position moves the marker and starts reverse
 * geocoding, an unchanged one only updates the time text, and the camera centres on the vehicle.
 * Every reply, including failures that are only logged, ends by dismissing the loading dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;

import app.util.Logger;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;

import java.text.SimpleDateFormat;
import java.util.Date;

class VehicleTrackingHandler implements android.os.Handler.Callback {
    final VehicleTrackingActivity activity;

    VehicleTrackingHandler(final VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (this.activity != null) {
            switch (message.what) {
                case 200: {
                    if (message.obj != null) {
                        this.activity.vehicle = (VehicleState)message.obj;
                        // Either coordinate at exactly 0.0 counts as no position; the screen tells
                        // the user and finishes.
                        if (this.activity.vehicle.getLatitude() == 0.0 || this.activity.vehicle.getLongitude() == 0.0) {
                            this.activity.showLocationUnavailable();
                            this.activity.finish();
                            break;
                        }
                        // the vehicle reports GPS coordinates, the map expects AMap coordinates
                        final DPoint dPoint = new DPoint();
                        dPoint.setLatitude(this.activity.vehicle.getLatitude());
                        dPoint.setLongitude(this.activity.vehicle.getLongitude());
                        final CoordinateConverter coordinateConverter = new CoordinateConverter(this.activity);
                        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
                        DPoint convert = null;
                        // A conversion failure is printed and leaves convert null, which skips all
                        // map work below.
                        try {
                            coordinateConverter.coord(dPoint);
                            convert = coordinateConverter.convert();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (convert != null) {
                            final LatLng vehicleLatLng = new LatLng(convert.getLatitude(), convert.getLongitude());
                            // A reply at the same converted position as vehicleLatLng only
                            // refreshes the report time and keeps the current marker.
                            if (vehicleLatLng.equals(this.activity.vehicleLatLng)) {
                                if (this.activity.timeText != null) {
                                    // The vehicle's time is read as epoch milliseconds and shown
                                    // inside parentheses in yyyy-MM-dd HH:mm:ss form.
                                    this.activity.timeText.setText(new SimpleDateFormat("(yyyy-MM-dd HH:mm:ss)").format(new Date(this.activity.vehicle.getTime())));
                                }
                            }
                            else {
                                this.activity.vehicleLatLng = vehicleLatLng;
                                // The marker rotation is the heading less 90 degrees, so a heading
                                // of 90 gives 0.
                                this.activity.showVehicleMarker(vehicleLatLng, (float)this.activity.vehicle.getHeading() - 90.0f, "我的车辆", "", R.drawable.ic_send_car);
                                this.activity.reverseGeocode();
                            }
                            // Checked after the marker update, so a converted point of exactly 0,0
                            // still ends the screen.
                            if (this.activity.vehicleLatLng == null || (this.activity.vehicleLatLng.latitude == 0.0 && this.activity.vehicleLatLng.longitude == 0.0)) {
                                this.activity.showLocationUnavailable();
                                this.activity.finish();
                                break;
                            }
                            this.activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.activity.vehicleLatLng, 16.0f));
                            break;
                        }
                        break;
                    }
                    break;
                }
                default: {
                    Logger.info("devuser", "获取车辆位置失败");
                    break;
                }
            }
            // Runs after every branch, the early finish ones included, since each break only
            // leaves the switch.
            this.activity.dismissLoadingDialog();
        }
        return false;
    }
}

/*
 * Takes the reply to a vehicle state request for the map fragment. It converts the vehicle's GPS
 * position into the map's coordinate system and adds a rotated car marker there. The state goes
 * into vehicleInfo and the converted point into vehicleLocation, which the map click and popup
 * listeners check before centering, routing or searching. Nothing happens once the activity is
 * gone or finishing; failures only show a toast or write a log.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.model.LatLng;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;
import app.util.Logger;

class VehicleLocationHandler implements Handler.Callback {

    final CarMapFragment owner;

    VehicleLocationHandler(CarMapFragment owner) {
        this.owner = owner;
    }

    public boolean handleMessage(Message message) {
        // getActivity is null after detach, and the toasts and the converter need a live context.
        if (owner.getActivity() == null || owner.getActivity().isFinishing())
            return false;
        switch (message.what) {
            case 200:
                if (message.obj != null) {
                    // vehicleInfo is replaced even when its coordinates turn out to be unusable.
                    owner.vehicleInfo = (VehicleState) message.obj;
                    DPoint sourceLatLng = new DPoint();
                    // A zero in either latitude or longitude counts as no fix, so latitude 0 with
                    // longitude 116 is still rejected with a toast.
                    if (owner.vehicleInfo.getLatitude() != 0 && owner.vehicleInfo.getLongitude() != 0) {
                        sourceLatLng.setLatitude(owner.vehicleInfo.getLatitude());
                        sourceLatLng.setLongitude(owner.vehicleInfo.getLongitude());
                        // The vehicle reports raw GPS coordinates; convert them for the map
                        CoordinateConverter convertor = new CoordinateConverter(owner.getActivity());
                        convertor.from(CoordinateConverter.CoordType.GPS);
                        DPoint desLatLng = null;
                        // If conversion throws, desLatLng stays null, so no location or marker is
                        // set and any earlier vehicleLocation stays in place.
                        try {
                            convertor.coord(sourceLatLng);
                            desLatLng = convertor.convert();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (desLatLng != null) {
                            owner.vehicleLocation =
                                    new LatLng(desLatLng.getLatitude(), desLatLng.getLongitude());
                            // The rotation passed is heading minus 90, so heading 180 gives 90 and
                            // heading 90 gives 0.
                            owner.vehicleMarker = owner.addScaledMarker(owner.vehicleLocation,
                                    (float) owner.vehicleInfo.getHeading() - 90, "我的车辆", "", R.drawable.car_b);
                        }
                    } else {
                        Toast.makeText(owner.getActivity(), "未获取到车的位置", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(owner.getActivity(), "未获取到车的位置", Toast.LENGTH_SHORT).show();
                }
                break;
            // Any code other than 200 is only logged, with no message to the user.
            default:
                Logger.info("VehicleDistributionFragment", "获取车辆位置失败");
                break;
        }
        return false;
    }
}

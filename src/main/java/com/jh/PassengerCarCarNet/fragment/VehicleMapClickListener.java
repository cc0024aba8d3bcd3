/*
 * Click handler for the map fragment's buttons. It centers the camera on the user or the vehicle,
 * zooms, requests a location, opens destination search, sends a chosen place to the car and
 * toggles a walking route between user and vehicle. Two actions need fine location permission;
 * without it they show a two-button dialog stored in the fragment's permissionDialog, which their
 * cancel listeners close through that same field. userLocation, vehicleLocation and
 * selectedLocation can be null, or 0,0 for the vehicle, and are checked before use. Route state is
 * held in routeEnabled, which RouteTimeoutTask also clears.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;
import android.widget.Toast;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.DestinationActivity;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.loopj.android.http.JsonHttpResponseHandler;
import app.response.CarApi;
import app.util.DialogFactory;
import app.util.PermissionChecker;

class VehicleMapClickListener implements View.OnClickListener {
    final CarMapFragment owner;

    VehicleMapClickListener(CarMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_my_location:
                DialogFactory dialogFactory = new DialogFactory();
                PermissionChecker checker = new PermissionChecker(owner.getActivity());
                // Permission is checked on every tap, not once per fragment.
                if (checker.lacksPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // The dialog is kept in the fragment's shared field so that
                    // FirstDialogCancelListener can dismiss it; BackClickListener handles the
                    // other button.
                    owner.permissionDialog = dialogFactory.createResTwoButtonDialog(owner.getActivity(), R.string
                                    .open_permission_title, R.string.open_permission_location,
                            R.string.open_permission, R.string.ban_permission, new FirstDialogCancelListener(this),
                            new BackClickListener(this));
                    MisarelViewHelper.show(owner.permissionDialog);
                } else {
                    // Without a user fix a toast is shown and the camera stays where it was.
                    if (owner.userLocation == null) {
                        Toast.makeText(owner.getActivity(), "未获取到当前位置", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Two separate camera moves: first recenter, then set zoom level 16 whatever
                    // the current zoom is.
                    owner.aMap.moveCamera(CameraUpdateFactory.changeLatLng(owner.userLocation));
                    owner.aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                }
                break;
            case R.id.car_location_button:
                // && binds tighter than ||, so this reads as null || (latitude 0 && longitude 0);
                // a fix with only one zero coordinate passes.
                if (owner.vehicleLocation == null || owner.vehicleLocation.latitude == 0 && owner
                        .vehicleLocation.longitude == 0) {
                    Toast.makeText(owner.getActivity(), "未获取到车的位置", Toast.LENGTH_SHORT).show();
                    return;
                }
                owner.aMap.moveCamera(CameraUpdateFactory.changeLatLng(owner.vehicleLocation));
                owner.aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                break;
            case R.id.main_zoom_in:
                // Only the zoom-in path checks aMap for null before calling zoomMap.
                if (owner.aMap != null) owner.zoomMap(true);
                break;
            case R.id.main_zoom_out:
                owner.zoomMap(false);
                break;
            case R.id.locationImageBtn:
                owner.requestLocation();
                break;
            case R.id.current_address:
                // Blocked only for one model code; a null current car is let through.
                CarInfo mCarInfo = PassengerCarApplication.getInstance().getCurrentCarInfo();
                if (!(mCarInfo != null && "S3_2017_808".equals(mCarInfo.getModelCode()))) {
                    DestinationActivity.start(owner.getActivity(), 1, owner.city);
                } else {
                    Toast.makeText(owner.getActivity(), "该车型暂不支持此功能", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.copy_address:
                CarInfo mCarInfo2 = PassengerCarApplication.getInstance().getCurrentCarInfo();
                if (!(mCarInfo2 != null && "S3_2017_808".equals(mCarInfo2.getModelCode()))) {
                    // The plate from the application is passed as the vid argument.
                    String vid = PassengerCarApplication.getInstance().getCurrentCarPlate();
                    if (owner.selectedLocation != null) {
                        // Latitude, the address text from the view and longitude are sent as
                        // strings; the bare JsonHttpResponseHandler means the reply is not
                        // inspected.
                        CarApi.getInstance().sendToCar(owner.getActivity(), vid, owner.cityCode, String.valueOf(owner
                                        .selectedLocation.latitude), owner.addressView.getText().toString(),
                                String.valueOf(owner.selectedLocation.longitude), new JsonHttpResponseHandler());
                        // The toast appears right after the asynchronous request is started,
                        // before any reply arrives.
                        Toast.makeText(owner.getActivity(), "已发送", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(owner.getActivity(), "请选择具体地点", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(owner.getActivity(), "该车型暂不支持此功能", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.map_electric_return_car:
                PermissionChecker pChecker = new PermissionChecker(owner.getActivity());
                // Same permission check as main_my_location, but SecondDialogCancelListener closes
                // the dialog.
                if (pChecker.lacksPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    DialogFactory dialog = new DialogFactory();
                    owner.permissionDialog = dialog.createResTwoButtonDialog(owner.getActivity(), R.string
                                    .open_permission_title, R.string.open_permission_location,
                            R.string.open_permission, R.string.ban_permission, new SecondDialogCancelListener(this),
                            new BackClickListener(this));
                    MisarelViewHelper.show(owner.permissionDialog);
                } else {
                    // The selected marker is cleared on every tap that passes the permission
                    // check, whether the route is being shown or cleared.
                    owner.selectedMarker = null;
                    // routeEnabled works as a toggle: false means show a route on this tap, true
                    // means clear the map and redraw the car markers.
                    if (!owner.routeEnabled) {
                        // Same precedence as above: null || (latitude 0 && longitude 0) means no
                        // vehicle fix.
                        if (owner.vehicleLocation == null || owner.vehicleLocation.latitude == 0 &&
                                owner.vehicleLocation.longitude == 0) {
                            Toast.makeText(owner.getActivity(), "未获取到车辆位置", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Without a user fix nothing happens and routeEnabled stays false, with no
                        // message.
                        if (owner.userLocation != null) {
                            owner.routeEnabled = true;
                            // Search a walking route only when the car is more than 10 m away
                            if (AMapUtils.calculateLineDistance(owner.userLocation, owner.vehicleLocation) > 10) {
                                owner.searchWalkRoute();
                                // The runnable in timeoutTask runs after 60000 ms, that is 60 s,
                                // unless it is removed from locationHandler first.
                                owner.locationHandler.postDelayed(owner.timeoutTask, 60000);
                            } else {
                                owner.drawRoute(owner.userLocation, owner.vehicleLocation);
                            }
                        }
                    } else {
                        // clear removes every overlay, route and markers included, so
                        // showCarMarkers redraws the cars before routeEnabled is reset.
                        owner.aMap.clear();
                        owner.showCarMarkers();
                        owner.routeEnabled = false;
                    }
                }
                break;
        }
    }
}

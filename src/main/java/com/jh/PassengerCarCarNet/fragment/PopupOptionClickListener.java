/*
 * Handles the options of the map fragment's car popup. Three options search for nearby places of
 * one kind around the vehicle; the map-type option only closes the popup. Each search sets
 * markerType to 0, 1 or 2 before calling searchPoi, then dismisses the popup and shows the car
 * button.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

public class PopupOptionClickListener implements View.OnClickListener {
    final CarMapFragment owner;

    public PopupOptionClickListener(CarMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_info:
                // With no vehicle location the click does nothing; a location of exactly 0,0
                // counts as not yet received and shows a toast instead.
                if (owner.vehicleLocation != null) {
                    if (owner.vehicleLocation.latitude == 0 && owner.vehicleLocation.longitude == 0) {
                        Toast.makeText(owner.getActivity(), "未获取到车辆位置", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // car_info searches for car wash with type 0, car_route for parking with type
                    // 1, and car_poi for fuel with type 2.
                    owner.markerType = 0;
                    owner.searchPoi("洗车");
                    owner.carPopup.dismiss();
                    // The button is also made visible here directly, besides whatever the popup's
                    // dismiss listener does.
                    owner.carButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.car_route:
                if (owner.vehicleLocation != null) {
                    if (owner.vehicleLocation.latitude == 0 && owner.vehicleLocation.longitude == 0) {
                        Toast.makeText(owner.getActivity(), "未获取到车辆位置", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    owner.markerType = 1;
                    owner.searchPoi("停车");
                    owner.carPopup.dismiss();
                    owner.carButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.car_poi:
                if (owner.vehicleLocation != null) {
                    if (owner.vehicleLocation.latitude == 0 && owner.vehicleLocation.longitude == 0) {
                        Toast.makeText(owner.getActivity(), "未获取到车辆位置", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    owner.markerType = 2;
                    owner.searchPoi("加油");
                    owner.carPopup.dismiss();
                    owner.carButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.car_map_type:
                // Only closes the popup; markerType and the search results are left unchanged.
                owner.carPopup.dismiss();
                break;
        }
    }
}

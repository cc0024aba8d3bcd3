/*
 * Click handler for the permission dialog that falls back to a fixed city: it closes the dialog,
 * centres the map on a set position, shows 合肥 as the title and loads that city's stations and
 * district data.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;

class CitySelectClickListener implements View.OnClickListener {
    final ServingStationActivity activity;

    CitySelectClickListener(ServingStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.permissionDialog.dismiss();
        this.activity.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.866942, 117.282699)));
        this.activity.showCityTitle("合肥");
        this.activity.loadStationsByCity("合肥");
        this.activity.searchDistrict("合肥");
    }
}

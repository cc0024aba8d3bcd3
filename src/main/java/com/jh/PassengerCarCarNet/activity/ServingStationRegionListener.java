/*
 * Re-runs the station search when the user picks a region with the three-value picker. The
 * userToken field holds the code of the last picked region, and the search uses the client value.
 */
package com.jh.PassengerCarCarNet.activity;

import app.response.CarApi;
import app.response.RepairsStationResponseHandler;

import com.jh.PassengerCarCarNet.view.ThreeValueSelectListener;

class ServingStationRegionListener implements ThreeValueSelectListener {
    final ServingStationModifyActivity activity;

    ServingStationRegionListener(ServingStationModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String name, String code, String client) {
        // Picking the same region again sends no request; only a changed code starts a new search.
        if (!this.activity.userToken.equals(code)) {
            this.activity.userToken = code;
            // Results go to locationHandler, the same path as the location-based search.
            CarApi.getInstance().searchPoi(client, null, new RepairsStationResponseHandler(this.activity.locationHandler));
        }
    }
}

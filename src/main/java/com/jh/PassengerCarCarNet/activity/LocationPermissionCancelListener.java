package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * Closes the location permission dialog without choosing a city.
 */
class LocationPermissionCancelListener implements View.OnClickListener {
    final ServingStationActivity activity;

    LocationPermissionCancelListener(ServingStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the dialog: no settings page opens and no city is chosen.
        this.activity.permissionDialog.dismiss();
    }
}

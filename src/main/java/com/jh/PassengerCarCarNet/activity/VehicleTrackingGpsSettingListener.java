package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Closes the location prompt and opens the system's location settings.
 */
class VehicleTrackingGpsSettingListener implements View.OnClickListener {
    final VehicleTrackingActivity activity;

    VehicleTrackingGpsSettingListener(VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.permissionDialog.dismiss();
        // Opens the system-wide location settings, not the app details page that the permission
        // dialogs open.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}

package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import app.util.PermissionChecker;

/**
 * The "go to settings" button of the permission dialog: closes it and opens this app's settings
 * page, where location can be allowed.
 */
class PermissionCancelClickListener implements View.OnClickListener {
    final ServingStationModifyActivity activity;

    PermissionCancelClickListener(ServingStationModifyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Dismissed first, so the dialog is gone when the user comes back from the settings page.
        this.activity.permissionDialog.dismiss();
        PermissionChecker.openAppSettings(this.activity);
    }
}

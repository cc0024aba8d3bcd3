package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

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
        this.activity.permissionDialog.dismiss();
        this.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", this.activity.getPackageName(), null)));
    }
}

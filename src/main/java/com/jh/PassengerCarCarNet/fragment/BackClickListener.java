package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

import app.util.PermissionChecker;

/**
 * The settings button of the location permission dialog: closes it and opens this app's settings
 * page, where location can be allowed.
 */
class BackClickListener implements View.OnClickListener {
    final VehicleMapClickListener owner;

    BackClickListener(VehicleMapClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // owner.owner is the fragment that holds the dialog; settings open through its activity.
        owner.owner.permissionDialog.dismiss();
        PermissionChecker.openAppSettings(owner.owner.getActivity());
    }
}

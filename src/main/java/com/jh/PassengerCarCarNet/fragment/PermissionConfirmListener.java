package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

import app.util.PermissionChecker;

/**
 * The settings button of the location permission dialog: closes it and opens this app's settings
 * page, where location can be allowed.
 */
class PermissionConfirmListener implements View.OnClickListener {
    final CarMapFragment fragment;

    PermissionConfirmListener(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Closed first so the dialog is gone when the user returns from the settings page to this
        // fragment.
        fragment.permissionDialog.dismiss();
        PermissionChecker.openAppSettings(fragment.getActivity());
    }
}

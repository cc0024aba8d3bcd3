package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import app.util.PermissionChecker;

/**
 * Closes the camera permission dialog and opens the app's settings page, where the permission is
 * granted.
 */
class ForgetSecurityPhotoConfirmListener implements View.OnClickListener {
    final ForgetSecurityPhotoClickListener listener;

    ForgetSecurityPhotoConfirmListener(ForgetSecurityPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before leaving, so it isn't still showing on return from settings.
        listener.activity.confirmDialog.dismiss();
        PermissionChecker.openAppSettings(listener.activity);
    }
}

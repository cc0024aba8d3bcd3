package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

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
        listener.activity.confirmDialog.dismiss();
        listener.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + listener.activity.getPackageName())));
    }
}

package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class FirstDialogCancelListener implements View.OnClickListener {
    final VehicleMapClickListener owner;

    FirstDialogCancelListener(VehicleMapClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog opened from the main_my_location case through the shared
        // permissionDialog field.
        owner.owner.permissionDialog.dismiss();
    }
}

package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class SecondDialogCancelListener implements View.OnClickListener {
    final VehicleMapClickListener owner;

    SecondDialogCancelListener(VehicleMapClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog opened from the map_electric_return_car case; both cases use the
        // same permissionDialog field.
        owner.owner.permissionDialog.dismiss();
    }
}

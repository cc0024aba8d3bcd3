/*
 * Click handler that closes the map fragment's shared permission dialog; it reads the field at
 * click time, so it closes whichever dialog was stored there last.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final CarMapFragment owner;

    DialogDismissListener(CarMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.permissionDialog.dismiss();
    }
}

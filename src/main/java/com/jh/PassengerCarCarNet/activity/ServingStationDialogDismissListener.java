/*
 * Closes the station screen's confirm dialog and sets the field to null, leaving null to mark that
 * no confirm dialog is held.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class ServingStationDialogDismissListener implements View.OnClickListener {
    final ServingStationActivity activity;

    ServingStationDialogDismissListener(ServingStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.confirmDialog.dismiss();
        this.activity.confirmDialog = null;
    }
}

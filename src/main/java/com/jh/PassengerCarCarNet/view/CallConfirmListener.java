package com.jh.PassengerCarCarNet.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirms the call asked for on the station detail popup: closes the call dialog and opens the
 * dialler with the station's number (the dialog only shows while CALL_PHONE is not granted).
 */
class CallConfirmListener implements View.OnClickListener {
    final StationDetailPopup dialog;

    CallConfirmListener(StationDetailPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.callDialog.dismiss();
        // ACTION_DIAL only fills in the number in the dialler; the user still places the call, and
        // no permission is needed.
        this.dialog.context.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + this.dialog.station.phone)));
    }
}

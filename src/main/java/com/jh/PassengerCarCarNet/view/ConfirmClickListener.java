/*
 * On click, passes the StationDetailPopup's own station field to its setDefaultStation method.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final StationDetailPopup dialog;

    ConfirmClickListener(StationDetailPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.setDefaultStation(this.dialog.station);
    }
}

/*
 * On click, closes the StationDetailPopup's callDialog without dismissing the popup itself.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final StationDetailPopup dialog;

    CancelClickListener(StationDetailPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.callDialog.dismiss();
    }
}

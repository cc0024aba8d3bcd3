package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final SeatVentilationActivity activity;

    DismissDialogClickListener2(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Assumes confirmDialog is non-null when this button is clicked.
        this.activity.confirmDialog.dismiss();
    }
}

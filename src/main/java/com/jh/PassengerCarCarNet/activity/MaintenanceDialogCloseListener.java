/*
 * On click, dismisses the maintenance detail dialog in activity.dialog; the field keeps its
 * reference and nothing else changes.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class MaintenanceDialogCloseListener implements View.OnClickListener {
    final MaintenanceAppointMentDetailActivity activity;

    MaintenanceDialogCloseListener(MaintenanceAppointMentDetailActivity _target) {
        activity = _target;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}

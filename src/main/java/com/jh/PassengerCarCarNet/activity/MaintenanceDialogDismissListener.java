/*
 * Closes activity.dialog on the maintenance appointment detail screen when the bound view is
 * clicked, leaving the field set.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class MaintenanceDialogDismissListener implements View.OnClickListener {
    final MaintenanceAppointMentDetailActivity activity;

    MaintenanceDialogDismissListener(MaintenanceAppointMentDetailActivity _target) {
        activity = _target;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}

/*
 * Button listener that closes the infoDialog of the SeatVentilationActivity, reached through the
 * ShowPromptDialogClickListener that built the dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class DismissPromptDialogClickListener implements View.OnClickListener {
    final ShowPromptDialogClickListener listener;

    DismissPromptDialogClickListener(ShowPromptDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.activity.infoDialog.dismiss();
    }
}

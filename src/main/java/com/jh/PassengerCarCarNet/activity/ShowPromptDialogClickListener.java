/*
 * Shows a single-button hint dialog on the seat-ventilation screen; its button is wired to
 * DismissPromptDialogClickListener, which reaches back through this listener to close infoDialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import app.util.DialogFactory;

import com.jh.PassengerCarCarNet.R;

class ShowPromptDialogClickListener implements View.OnClickListener {
    final SeatVentilationActivity activity;

    ShowPromptDialogClickListener(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.infoDialog = new DialogFactory().createSingleButtonDialog(this.activity, "提示",
                R.string.pno_client_msg_change_hint, "确定", new DismissPromptDialogClickListener(this));
        // Back presses and outside taps do not close it, so the dialog stays open until its button
        // dismisses it.
        this.activity.infoDialog.setCancelable(false);
        this.activity.infoDialog.setCanceledOnTouchOutside(false);
        this.activity.infoDialog.show();
    }
}

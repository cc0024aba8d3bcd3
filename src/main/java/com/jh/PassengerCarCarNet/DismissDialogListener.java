/*
 * Click handler that dismisses the dialog held in `ConnectionChangeReceiver`'s static
 * `networkDialog` field and then sets that field to null.
 */
package com.jh.PassengerCarCarNet;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ConnectionChangeReceiver receiver;

    DismissDialogListener(ConnectionChangeReceiver paramConnectionChangeReceiver) {
        receiver = paramConnectionChangeReceiver;
    }

    @Override
    public void onClick(View paramView) {
        ConnectionChangeReceiver.networkDialog.dismiss();
        ConnectionChangeReceiver.networkDialog = null;
    }
}

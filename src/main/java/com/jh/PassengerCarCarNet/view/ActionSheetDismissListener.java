/*
 * Click handler that dismisses the owning action sheet; the sheet attaches it to its cancel
 * button.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.View;

class ActionSheetDismissListener implements View.OnClickListener {
    final ActionSheetPopup owner;

    ActionSheetDismissListener(ActionSheetPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

/*
 * Dismiss listener for the valuation popup; onDismiss does nothing, so closing the popup changes
 * no activity state.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.PopupWindow;

class UsedCarValuationDismissListener implements PopupWindow.OnDismissListener {
    final UsedCarValuationActivity activity;

    UsedCarValuationDismissListener(final UsedCarValuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}

/*
 * Shows the map fragment's car button again whenever the popup it is attached to closes, including
 * when no option was chosen.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CarMapFragment owner;

    PopupDismissListener(CarMapFragment owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        owner.carButton.setVisibility(View.VISIBLE);
    }
}

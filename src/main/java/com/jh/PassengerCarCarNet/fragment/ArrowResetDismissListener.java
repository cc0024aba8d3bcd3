/*
 * Restores the selector fragment's arrow image to its collapsed form whenever the popup it is
 * attached to is dismissed, by any route.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.widget.PopupWindow;

import com.jh.PassengerCarCarNet.R;

class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
    final SelectorFragment owner;

    ArrowResetDismissListener(SelectorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.arrowView.setImageResource(R.drawable.arrow);
    }
}

/*
 * Dismisses the owning CityPickerPopup when a touch lifts (action 1) above pop_layout's top edge.
 * Event y is in the root view's coordinates while getTop is relative to the panel's parent, so the
 * panel must sit directly in the root.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.MotionEvent;
import android.view.View;
import com.jh.PassengerCarCarNet.R;

class CityPopupTouchListener implements View.OnTouchListener {
    final CityPickerPopup owner;
    private final View anchor;

    CityPopupTouchListener(CityPickerPopup owner, View view) {
        this.owner = owner;
        this.anchor = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int dialogTop = this.anchor.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == 1 && y < dialogTop) {
            this.owner.dismiss();
        }
        return true;
    }
}

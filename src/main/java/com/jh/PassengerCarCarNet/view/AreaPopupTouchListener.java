/*
 * Dismisses the owning AreaPickerPopup when a finger lifts (action 1, ACTION_UP) above the top of
 * its pop_layout panel, and returns true so that the root view consumes every touch.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.MotionEvent;
import android.view.View;
import com.jh.PassengerCarCarNet.R;

class AreaPopupTouchListener implements View.OnTouchListener {
    final AreaPickerPopup owner;
    private final View anchor;

    AreaPopupTouchListener(AreaPickerPopup owner, View view) {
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

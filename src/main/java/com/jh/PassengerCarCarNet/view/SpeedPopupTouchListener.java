/*
 * For SpeedPickerPopup, the panel top is read on each event, so layout changes are picked up; an
 * ACTION_UP (1) with y above it dismisses, and every event is reported as handled.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.MotionEvent;
import android.view.View;
import com.jh.PassengerCarCarNet.R;

class SpeedPopupTouchListener implements View.OnTouchListener {
    final SpeedPickerPopup owner;
    private final View anchor;

    SpeedPopupTouchListener(SpeedPickerPopup owner, View view) {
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

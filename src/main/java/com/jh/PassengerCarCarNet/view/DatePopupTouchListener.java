/*
 * Closes DatePickerPopup on a lift (action 1) above the pop_layout panel's top; since onTouch
 * always returns true, other touches, and lifts on or below the panel, are only consumed.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.MotionEvent;
import android.view.View;
import com.jh.PassengerCarCarNet.R;

class DatePopupTouchListener implements View.OnTouchListener {
    final DatePickerPopup owner;
    private final View anchor;

    DatePopupTouchListener(DatePickerPopup owner, View view) {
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

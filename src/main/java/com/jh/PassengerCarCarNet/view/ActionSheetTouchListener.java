/*
 * Dismisses the action sheet when a finger lifts above the top of its button panel, comparing the
 * touch y with the panel's top.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.MotionEvent;
import android.view.View;

import com.jh.PassengerCarCarNet.R;

class ActionSheetTouchListener implements View.OnTouchListener {
    final ActionSheetPopup owner;

    ActionSheetTouchListener(ActionSheetPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = owner.contentView.findViewById(R.id.action_sheet_panel).getTop();

        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                owner.dismiss();
            }
        }

        // Consuming every event, including the initial down, is what lets the later up event reach
        // this listener.
        return true;
    }
}

/*
 * Dismisses the station detail popup when a touch lifts above the top of its name view, measured
 * within the root view passed in.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.MotionEvent;
import android.view.View;

import com.jh.PassengerCarCarNet.R;

class DetailPopupTouchListener implements View.OnTouchListener {
    final StationDetailPopup owner;
    private final View contentView;

    DetailPopupTouchListener(StationDetailPopup owner, View contentView) {
        this.owner = owner;
        this.contentView = contentView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = contentView.findViewById(R.id.map_details_name).getTop();

        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                owner.dismiss();
            }
        }
        // Every event is consumed so that the up event following a down is delivered here.
        return true;
    }
}

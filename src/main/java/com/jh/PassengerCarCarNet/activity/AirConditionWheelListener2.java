/*
 * Listener for the horizontal wheel on the air-conditioning screen. Each selection stores the
 * wheel's current position in selectedPosition, sets positionChanged and calls refreshView.
 * onNothingSelected leaves all state as it is.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.horizontalwheelview.TosAdapterView;
import com.jh.PassengerCarCarNet.horizontalwheelview.OnItemSelectedListener;

class AirConditionWheelListener2 implements OnItemSelectedListener {

    final AirConditionActivity airConditionActivity;

    AirConditionWheelListener2 (final AirConditionActivity activity) {

        airConditionActivity = activity;
    }

    @Override
    public void onItemSelected (TosAdapterView parent, View view, int position, long id) {

        // The position is read back from wheelView, not taken from the position parameter.
        airConditionActivity.selectedPosition = airConditionActivity.wheelView.getSelectedItemPosition();
        airConditionActivity.positionChanged = true;
        airConditionActivity.refreshView();
    }

    @Override
    public void onNothingSelected (TosAdapterView parent) {

    }
}

package com.jh.PassengerCarCarNet.activity;

import android.widget.RadioGroup;

/**
 * Radio group listener for the AirActivity; it takes no action.
 */
public class AirCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final AirActivity airActivity;

    public AirCheckedChangeListener (final AirActivity activity) {

        airActivity = activity;
    }

    /**
     * The listener is empty on purpose; checked changes cause no action.
     */
    @Override
    public void onCheckedChanged (final RadioGroup group, final int checkedId) {
    }
}

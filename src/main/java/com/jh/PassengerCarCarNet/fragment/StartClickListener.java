/*
 * Closes the choice dialog, runs confirmAction with a fixed action label instead of lastAction,
 * and then makes queryButton unclickable until a status reply enables it again.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class StartClickListener
    implements android.view.View.OnClickListener
{

    final FleetStateFragment fragment;

    StartClickListener(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.choiceDialog.dismiss();
        fragment.confirmAction("\u542f\u52a8");
        fragment.queryButton.setClickable(false);
    }
}

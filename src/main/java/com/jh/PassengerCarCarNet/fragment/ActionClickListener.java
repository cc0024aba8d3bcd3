/*
 * Handles a click by closing the fragment's choice dialog, setting doNotShowTips on the fragment
 * only, without writing it to AppPrefs, and then re-running confirmAction with lastAction.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class ActionClickListener
    implements android.view.View.OnClickListener
{

    final FleetStateFragment fragment;

    ActionClickListener(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.choiceDialog.dismiss();
        fragment.doNotShowTips = true;
        fragment.confirmAction(fragment.lastAction);
    }
}

/*
 * Only closes the fragment's choice dialog on click, leaving lastAction, doNotShowTips and other
 * fragment state as they were.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class DismissDialogClickListener2
    implements android.view.View.OnClickListener
{

    final FleetStateFragment fragment;

    DismissDialogClickListener2(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.choiceDialog.dismiss();
    }
}

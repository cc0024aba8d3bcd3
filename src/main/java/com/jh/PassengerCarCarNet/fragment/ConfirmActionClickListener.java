/*
 * Closes the choice dialog, stores doNotShowTips both in AppPrefs for the activity and on the
 * fragment, and then re-runs confirmAction with lastAction. Both writes happen before
 * confirmAction runs.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

import app.util.AppPrefs;

class ConfirmActionClickListener
    implements android.view.View.OnClickListener
{

    final FleetStateFragment fragment;

    ConfirmActionClickListener(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.choiceDialog.dismiss();
        AppPrefs.getInstance(fragment.getActivity()).setDoNotShowTips(true);
        fragment.doNotShowTips = true;
        fragment.confirmAction(fragment.lastAction);
    }
}

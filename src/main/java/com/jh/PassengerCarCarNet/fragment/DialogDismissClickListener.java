/*
 * Closes the fragment's error dialog and nulls the errorDialog field, so the fragment no longer
 * refers to the dismissed dialog.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class DialogDismissClickListener
    implements android.view.View.OnClickListener
{

    final FleetStateFragment fragment;

    DialogDismissClickListener(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.errorDialog.dismiss();
        fragment.errorDialog = null;
    }
}

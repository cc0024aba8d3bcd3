package com.jh.PassengerCarCarNet.fragment;

import android.widget.PopupWindow;

/**
 * When the popup closes, the arrow icon is reset and the showing flag cleared so the popup can
 * open again.
 */
class PopupDismissListener2
    implements PopupWindow.OnDismissListener
{

    @Override
    public void onDismiss()
    {
        fragment.arrowView.setImageResource(0x7f020086);
        fragment.popupShowing = false;
    }

    final FleetStateFragment fragment;

    PopupDismissListener2(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }
}

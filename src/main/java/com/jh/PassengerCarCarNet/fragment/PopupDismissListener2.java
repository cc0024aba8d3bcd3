/*
 * When the popup closes, this sets the fragment's arrow back to the down image and clears
 * popupShowing, so the fragment sees no popup open.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.widget.PopupWindow;
import com.jh.PassengerCarCarNet.R;

class PopupDismissListener2
    implements PopupWindow.OnDismissListener
{

    @Override
    public void onDismiss()
    {
        fragment.arrowView.setImageResource(R.drawable.ic_arrow_down_tl);
        fragment.popupShowing = false;
    }

    final FleetStateFragment fragment;

    PopupDismissListener2(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }
}

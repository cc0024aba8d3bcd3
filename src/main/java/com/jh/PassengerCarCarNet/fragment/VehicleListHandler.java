/*
 * Refreshes the fragment from the application's car list when a message arrives, but only while
 * the fragment is attached and added. An empty or missing list shows a no-vehicle name and an
 * empty tip, hides the arrow and the control layout, and stops controlView from showing. A
 * non-empty list shows the controls for the current car. The message content is never read, and
 * false is always returned.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.PassengerCarApplication;

class VehicleListHandler
    implements Handler.Callback
{

    @Override
    public boolean handleMessage(Message message)
    {
        if(fragment == null)
            return false;
        if(!fragment.isDetached() && fragment.isAdded())
        {
            // carInfos is replaced on every handled message, so it holds the application's list as
            // of the latest message.
            fragment.carInfos = PassengerCarApplication.getInstance().getCarList();
            if(fragment.carInfos == null || fragment.carInfos.size() == 0)
            {
                fragment.carNameText.setText(fragment.getActivity().getResources().getString(R.string.no_vehicle));
                fragment.arrowView.setVisibility(View.GONE);
                fragment.controlView.setTrunkStateZero(1);
                fragment.controlView.setCanShow(false);
                fragment.controlLayout.setVisibility(View.GONE);
                fragment.showEmptyTip("\u8bf7\u6dfb\u52a0\u8f66\u8f86");
            } else
            {
                // The current car is fetched before showCarInfo and refreshControls, which
                // read it.
                fragment.controlLayout.setVisibility(View.VISIBLE);
                fragment.selectedCar = PassengerCarApplication.getInstance().getCurrentCarInfo();
                fragment.controlView.setCanShow(true);
                fragment.showCarInfo();
                fragment.refreshControls();
            }
        }
        return false;
    }

    final FleetStateFragment fragment;

    VehicleListHandler(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }
}

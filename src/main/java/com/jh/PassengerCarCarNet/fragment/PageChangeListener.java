/*
 * Page listener for the fleet fragment's pager. It requests the user's car list when the first
 * page is selected and no cars are loaded yet. The reply goes to the fragment's
 * vehicleListHandler.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.support.v4.view.ViewPager;

import app.response.CarApi;
import app.response.GetPassengerCarsResponseHandler;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FleetStateFragment owner;

    PageChangeListener(FleetStateFragment fleetStateFragment) {
        owner = fleetStateFragment;
    }

    /**
     * Scroll state and scroll offsets are not used.
     */
    @Override
    public void onPageScrollStateChanged(int value) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Loads the car list when it is still empty
    @Override
    public void onPageSelected(int value) {
        // A null list and an empty list both count as not loaded, so the request repeats each time
        // page 0 is selected until a list arrives.
        if (value == 0 && (owner.carInfos == null || owner.carInfos.size() == 0)) {
            CarApi.getInstance().getMyCars(owner.getActivity(), new GetPassengerCarsResponseHandler(owner.vehicleListHandler));
        }
    }
}

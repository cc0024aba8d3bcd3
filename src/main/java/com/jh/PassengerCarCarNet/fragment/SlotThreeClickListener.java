/*
 * Click handler for the fourth of four menu slots on a pager page; it passes entry 3 + page * 4 of
 * allMenuNames to handleAction, so page 2 gives index 11.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class SlotThreeClickListener implements View.OnClickListener {
    final FleetStateFragment owner;

    SlotThreeClickListener(FleetStateFragment fleetStateFragment) {
        owner = fleetStateFragment;
    }

    @Override
    public void onClick(View view) {
        owner.handleAction((String) owner.allMenuNames.get(3 + owner.viewPager.getCurrentItem() * 4));
    }
}

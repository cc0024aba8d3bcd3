/*
 * Click handler for the third of four menu slots on a pager page; it passes entry 2 + page * 4 of
 * allMenuNames to handleAction, so page 2 gives index 10.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class SlotTwoClickListener implements View.OnClickListener {
    final FleetStateFragment owner;

    SlotTwoClickListener(FleetStateFragment fleetStateFragment) {
        owner = fleetStateFragment;
    }

    @Override
    public void onClick(View view) {
        owner.handleAction((String) owner.allMenuNames.get(2 + owner.viewPager.getCurrentItem() * 4));
    }
}

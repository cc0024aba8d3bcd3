/*
 * Click handler for the second of four menu slots on a pager page; it passes entry 1 + page * 4 of
 * allMenuNames to handleAction, so page 2 gives index 9.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class SlotOneClickListener implements View.OnClickListener {
    final FleetStateFragment owner;

    SlotOneClickListener(FleetStateFragment fleetStateFragment) {
        owner = fleetStateFragment;
    }

    @Override
    public void onClick(View view) {
        owner.handleAction((String) owner.allMenuNames.get(1 + owner.viewPager.getCurrentItem() * 4));
    }
}

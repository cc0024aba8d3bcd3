/*
 * Click handler for the first menu slot on a pager page; it passes entry page * 4 of allMenuNames
 * to handleAction, so page 2 gives index 8, and each page's slots cover four consecutive entries.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class SlotZeroClickListener implements View.OnClickListener {
    final FleetStateFragment owner;

    SlotZeroClickListener(FleetStateFragment fleetStateFragment) {
        owner = fleetStateFragment;
    }

    @Override
    public void onClick(View view) {
        // Each page holds four entries
        owner.handleAction((String) owner.allMenuNames.get(owner.viewPager.getCurrentItem() * 4));
    }
}

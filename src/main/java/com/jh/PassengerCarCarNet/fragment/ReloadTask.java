package com.jh.PassengerCarCarNet.fragment;

import com.jh.PassengerCarCarNet.R;

/**
 * Dismisses any progress dialog, sets refresh type 9, requests page 1 of the current fleet's state
 * and shows the refreshing prompt.
 */
class ReloadTask implements Runnable {
    final FleetStateFragment fragment;

    ReloadTask(FleetStateFragment fleetStateFragment) {
        this.fragment = fleetStateFragment;
    }

    @Override
    public void run() {
        if (this.fragment != null) {
            this.fragment.dismissProgress();
            this.fragment.refreshType =9;
            this.fragment.requestFleetState(this.fragment.fleetInfo.getFleetId(), 1, false);
            this.fragment.showProgress(this.fragment.getString(R.string.common_refreshing_prompt));
        }
    }
}

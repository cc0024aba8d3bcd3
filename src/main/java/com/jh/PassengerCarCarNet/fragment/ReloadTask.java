/*
 * Refreshes car state on a FleetStateFragment. It dismisses the progress indicator, sets
 * pendingAction to 9, queries the state for the selected car's id and shows a refreshing prompt.
 */
package com.jh.PassengerCarCarNet.fragment;

import com.jh.PassengerCarCarNet.R;

class ReloadTask implements Runnable {
    final FleetStateFragment fragment;

    ReloadTask(FleetStateFragment fleetStateFragment) {
        this.fragment = fleetStateFragment;
    }

    @Override
    public void run() {
        if (this.fragment != null) {
            this.fragment.dismissProgress();
            this.fragment.pendingAction =9;
            this.fragment.queryCarState(this.fragment.selectedCar.getCarId(), 1, false);
            this.fragment.showLoading(this.fragment.getString(R.string.common_refreshing_prompt));
        }
    }
}

package com.jh.PassengerCarCarNet.fragment;

import com.jh.PassengerCarCarNet.R;

/**
 * Runs when no command result arrives in time. findCarState 7 moves to 9 silently. State 8 also
 * moves to 9, but shows a toast and closes the dialog. Other states only reset the button.
 */
class CommandTimeoutTask implements Runnable {
    final FleetStateFragment fragment;

    CommandTimeoutTask(FleetStateFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment != null) {
            fragment.fetchStateButton.setText(R.string.fetch_command_fail_string);
            fragment.fetchStateButton.setClickable(true);
            if (fragment.findCarState == 7) {
                fragment.findCarState = 9;
            } else if (fragment.findCarState == 8) {
                fragment.showToast("已超时，请重试！");
                fragment.dismissProgressDialog();
                fragment.findCarState = 9;
            }
        }
    }
}

package com.jh.PassengerCarCarNet.fragment;

import com.jh.PassengerCarCarNet.R;

/**
 * Runs when no command result arrives in time. pendingAction 7 moves to 9 silently. State 8 also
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
            fragment.queryButton.setText(R.string.fetch_command_fail_string);
            fragment.queryButton.setClickable(true);
            if (fragment.pendingAction == 7) {
                fragment.pendingAction = 9;
            } else if (fragment.pendingAction == 8) {
                fragment.showToast("已超时，请重试！");
                fragment.dismissProgress();
                fragment.pendingAction = 9;
            }
        }
    }
}

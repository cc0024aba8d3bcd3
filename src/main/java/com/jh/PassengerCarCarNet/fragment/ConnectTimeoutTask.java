/*
 * Runs when connecting times out: it re-enables the query button with the failure text, dismisses
 * progress and shows a "连接超时！" toast.
 */
package com.jh.PassengerCarCarNet.fragment;

import com.jh.PassengerCarCarNet.R;

class ConnectTimeoutTask implements Runnable {
    final FleetStateFragment fragment;

    ConnectTimeoutTask(FleetStateFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment != null) {
            fragment.queryButton.setText(R.string.fetch_command_fail_string);
            fragment.queryButton.setClickable(true);
            fragment.dismissProgress();
            fragment.showToast("连接超时！");
        }
    }
}

/*
 * Runnable that switches the receiver fragment's headlamp display off and resets its control view
 * animation.
 */
package com.jh.PassengerCarCarNet.fragment;

class HeadLampsOffTask implements Runnable {
    final FleetStateBroadcastReceiver receiver;

    HeadLampsOffTask(FleetStateBroadcastReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.fragment.controlView
                .setHeadLampsState(false);
        receiver.fragment.controlView.resetAnimation();
    }
}

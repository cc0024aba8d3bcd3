/*
 * Runs when a walking-route search takes too long. It hides the loading display, clears
 * routeEnabled so that the next return-car tap searches again, and shows a timeout toast.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.widget.Toast;

class RouteTimeoutTask implements Runnable {
    final CarMapFragment owner;

    RouteTimeoutTask(CarMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner != null) {
            owner.dismissLoading();
            owner.routeEnabled = false;
            Toast.makeText(owner.getActivity(), "查询路径超时", Toast.LENGTH_SHORT).show();
        }
    }
}

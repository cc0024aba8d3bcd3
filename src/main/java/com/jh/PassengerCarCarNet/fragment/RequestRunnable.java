/*
 * Runnable that requests car statuses for one query string. The reply goes to the fleet fragment's
 * statusHandler, and the index given at construction is passed to the response handler.
 */
package com.jh.PassengerCarCarNet.fragment;

import app.response.CarApi;
import app.response.GetCarStatusResponseHandler;

class RequestRunnable implements Runnable {
    final FleetStateFragment owner;
    private final String query;
    private final int index;

    RequestRunnable(FleetStateFragment owner, String vpn, int i) {
        this.owner = owner;
        query = vpn;
        index = i;
    }

    @Override
    public void run() {
        // statusHandler is read when the runnable runs, not when it is built.
        CarApi.getInstance().getStatuses(query, new GetCarStatusResponseHandler(owner.statusHandler, index));
    }
}

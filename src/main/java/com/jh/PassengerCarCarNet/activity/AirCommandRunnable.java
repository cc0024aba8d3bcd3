/*
 * Polls for the outcome of the pending air operation, chosen by airActivity.pendingOperation.
 * Nothing is sent unless carState and its VIN are set. Operations 4, 5, 6 and 9 ask
 * CarApi.getInstruction about the command whose UUID is in pendingText, with the reply going to
 * queryHandler. Operation 8 calls getStatusesByUuid instead, with the reply going to statusHandler
 * and flag 1. Any other value sends nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import app.response.CarApi;
import app.response.CarCheckupResponseHandler;
import app.response.GetCarStatusResponseHandler;

/**
 * Queries the result of the pending air operation.
 */
class AirCommandRunnable implements Runnable {

    final AirActivity airActivity;

    AirCommandRunnable (final AirActivity activity) {

        airActivity = activity;
    }

    @Override
    public void run() {
        if (airActivity.carState != null && airActivity.carState.getVin() != null) {
            switch (airActivity.pendingOperation) {
                case 4: {
                    // pendingText must already hold the command UUID; AirCommandHandler sets it
                    // from a 200 reply.
                    CarApi.getInstance().getInstruction(airActivity.carState.getVin(), airActivity.pendingText, new CarCheckupResponseHandler(airActivity.queryHandler));
                    break;
                }
                case 5: {
                    CarApi.getInstance().getInstruction(airActivity.carState.getVin(), airActivity.pendingText, new CarCheckupResponseHandler(airActivity.queryHandler));
                    break;
                }
                case 6: {
                    CarApi.getInstance().getInstruction(airActivity.carState.getVin(), airActivity.pendingText, new CarCheckupResponseHandler(airActivity.queryHandler));
                    break;
                }
                case 8: {
                    // AirPurifierStateHandler changes pendingOperation from 8 to 9 once a status
                    // arrives, so later runs take the getInstruction branch.
                    CarApi.getInstance().getStatusesByUuid(airActivity.carState.getVin(), airActivity.pendingText, new GetCarStatusResponseHandler(airActivity.statusHandler, 1));
                    break;
                }
                case 9: {
                    CarApi.getInstance().getInstruction(airActivity.carState.getVin(), airActivity.pendingText, new CarCheckupResponseHandler(airActivity.queryHandler));
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}

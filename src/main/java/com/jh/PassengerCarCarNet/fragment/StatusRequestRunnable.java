package com.jh.PassengerCarCarNet.fragment;

import app.response.CarApi;
import app.response.CarCheckupResponseHandler;
import app.response.GetCarStatusResponseHandler;

/**
 * Requests the status or the instruction result for the current car, based on pendingAction.
 */
class StatusRequestRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Nothing is sent without a car VIN, since every request is keyed by it.
        if(fragment.selectedCar == null || fragment.selectedCar.getCarId() == null)
            return;
        switch(fragment.pendingAction)
        {
        default:
            break;

        case 8: // '\b'
            // Type 8 reads the vehicle status; the handler receives the extra argument 1.
            CarApi.getInstance().getStatusesByUuid(fragment.selectedCar.getCarId(), fragment.commandUuid, new GetCarStatusResponseHandler(fragment.refreshHandler,1));
            break;

        case 13: // '\r'
        case 12: // '\f'
        case 4: // '\004'
            // The listed command types all query the instruction result by commandUuid; the
            // other types send nothing.
            CarApi.getInstance().getInstruction(fragment.selectedCar.getCarId(), fragment.commandUuid, new CarCheckupResponseHandler(fragment.pollHandler));
            break;

        case 10: // '\n'
        case 1: // '\001'
        case 11: // '\013'
        case 14: // '\016'
        case 15: // '\017'
        case 16: // '\020'
        case 3: // '\003'
        case 5: // '\005'
        case 6: // '\006'
        case 0: // '\0'
            CarApi.getInstance().getInstruction(fragment.selectedCar.getCarId(), fragment.commandUuid, new CarCheckupResponseHandler(fragment.pollHandler));
            break;
        }
    }

    final FleetStateFragment fragment;

    StatusRequestRunnable(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }
}

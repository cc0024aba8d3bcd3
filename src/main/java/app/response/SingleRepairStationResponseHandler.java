package app.response;

import android.os.Handler;

import com.jh.PassengerCarCarNet.entity.ServingStation;

import org.json.JSONObject;

/**
 * One service station: 200 with a ServingStation, or 400 with the server's message.
 */
public class SingleRepairStationResponseHandler extends ObjectResponseHandler {

    public SingleRepairStationResponseHandler(Handler handler) {
        // An exception from ServingStation.fromJson becomes 400 with an empty message in the base
        // class.
        super(handler, 200);
    }

    @Override
    Object parse(JSONObject response) {
        return ServingStation.fromJson(response);
    }
}

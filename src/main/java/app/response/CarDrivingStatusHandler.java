package app.response;

import android.os.Handler;

import com.jh.PassengerCarCarNet.entity.CarLocationInfo;

import org.json.JSONObject;

/**
 * The car's position and call-car state, posted with the message code the caller picks and a
 * CarLocationInfo; a failure posts 400.
 */
public class CarDrivingStatusHandler extends ObjectResponseHandler {

    /**
     * what is posted on success; keep it apart from 400, or a position reply reads like a failure.
     */
    public CarDrivingStatusHandler(Handler handler, int what) {
        super(handler, what);
    }

    @Override
    Object parse(JSONObject response) {
        return CarLocationInfo.fromJson(response);
    }
}

package app.response;

import android.os.Handler;

import com.jh.PassengerCarCarNet.entity.CarInfo;

import org.json.JSONObject;

/**
 * One car's record: 200 with a CarInfo, or 400 with the server's message.
 */
public class CarInfoRequestCallback extends ObjectResponseHandler {

    public CarInfoRequestCallback(Handler handler) {
        super(handler, 200);
    }

    @Override
    Object parse(JSONObject response) {
        // If fromJson throws, the base class posts 400 with an empty text.
        return CarInfo.fromJson(response);
    }
}

package app.response;

import android.os.Handler;

import com.jh.PassengerCarCarNet.entity.UseCarValDetailInfo;

import org.json.JSONObject;

/**
 * A used-car valuation: 200 with a UseCarValDetailInfo, or 400 with the server's message.
 */
public class CarValuationHandler extends ObjectResponseHandler {

    /**
     * The codes come from ObjectResponseHandler: 200 with the valuation, 400 for anything else.
     */
    public CarValuationHandler(Handler handler) {
        super(handler, 200);
    }

    @Override
    Object parse(JSONObject response) {
        return UseCarValDetailInfo.fromJson(response);
    }
}

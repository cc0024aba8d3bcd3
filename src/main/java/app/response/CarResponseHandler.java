package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.ReservationInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The reply to deleting a reservation: what = CarRequest.REQ_DELETERESERVATION, arg1 = 0 with the
 * deleted ReservationInfo in obj, arg1 = 1 on failure.
 */
public class CarResponseHandler extends JsonHttpResponseHandler {

    private final Handler handler;

    public CarResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A 200 with no body counts as failure, so arg1 = 0 always comes with a parsed
        // ReservationInfo.
        boolean ok = statusCode == 200 && response != null;
        send(ok ? 0 : 1, ok ? ReservationInfo.fromJson(response) : null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Both failure forms post the same arg1 = 1 with a null obj; the body only goes to the
        // log.
        Logger.info("CarResponseHandler", "onFailure: " + statusCode + " " + responseString);
        send(1, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Logger.info("CarResponseHandler", "onFailure: " + statusCode + " " + errorResponse);
        send(1, null);
    }

    /**
     * Every message carries what = REQ_DELETERESERVATION, so arg1 alone tells success from
     * failure.
     */
    private void send(int arg1, Object obj) {
        Message msg = Message.obtain();
        msg.what = CarRequest.REQ_DELETERESERVATION;
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}

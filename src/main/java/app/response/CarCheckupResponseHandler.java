/*
 * Turns the results of a car checkup request into messages for the Android Handler given to the
 * constructor, whose receiver reads what, arg1 and obj. Both failure callbacks post what 400 with
 * the server's text in obj, and an exception while reading a JSON error body posts an empty 500. A
 * success with status 200 posts 200 with a CarControlResult parsed from the body.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

/**
 * 车况检查响应handler
 *
 */
public class CarCheckupResponseHandler extends JsonHttpResponseHandler {

	/**
	 * Receives every message this class posts; it is not checked for null, so a null handler
	 * throws on the first callback.
	 */
	private Handler handler;
	public CarCheckupResponseHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String respString,
                          Throwable throwable) {
		Logger.info("CarCheckupResponseHandler", "onFailure response: " + respString);

		Message msg = Message.obtain();
		// The raw body text goes into obj unchanged, so obj may be null or text that is not JSON.
		msg.what = 400;
		msg.obj = respString;
		handler.sendMessage(msg);

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject response) {
	    try {
            Logger.info("CarCheckupResponseHandler", "onFailure response: " + response);
            // A null JSON failure body still reports 400, with no obj.
            if (response != null) {
                // optString yields an empty string for a missing key, so a body without these keys
                // still posts 400, only with an empty obj.
                String errorCode = response.optString("errorCode");
                String message = response.optString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);

                Logger.info("CarCheckupResponseHandler", "fail: response code: "
                        + errorCode + "  msg:" + message);
            } else {
                handler.sendEmptyMessage(400);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(500);
            Logger.info("CarCheckupResponseHandler", "respone exception: " + e.toString());
        }
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.logError("CarCheckupResponseHandler", "onSuccess response: " + response);
		Message msg = Message.obtain();
		// arg1 is 1 on every message from this method; with a null body or a status other than
		// 200, what keeps the 0 from Message.obtain and obj stays null.
		msg.arg1 = 1;
		if (response != null && statusCode == 200) {
			try {
				Logger.info("CarCheckupResponseHandler", "onSuccess response: " + response);
				msg.what = 200;
				msg.obj = CarControlResult.fromJson(response);
			} catch (Exception e) {
				e.printStackTrace();
				// A failure in CarControlResult.fromJson turns the message into what 400 with no
				// obj.
				msg.what = 400;
			}
		}

		handler.sendMessage(msg);
	}
}

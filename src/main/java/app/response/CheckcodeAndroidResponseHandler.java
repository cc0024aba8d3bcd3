/*
 * Passes on the android field of a check-code reply to the Handler given to the constructor.
 * Success sends what 200 with that value in obj, a failure body sends 400 with the server's
 * message string, and a failure with no body, or with code or message missing, sends 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckcodeAndroidResponseHandler extends JsonHttpResponseHandler {
	private Handler handler;

	public CheckcodeAndroidResponseHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
						  JSONObject errorResponse) {
		try {
			if (null == errorResponse) {
				Logger.info("CheckcodeResponseHandler", "response is null!");
				handler.sendEmptyMessage(500);
			} else {
				Logger.info("CheckcodeResponseHandler", "onFailure response: " + errorResponse.toString());
				// Both code and message are read with getString, so a failure body missing either
				// one is reported as 500 rather than 400.
				String errorCode = errorResponse.getString("code");
				String message = errorResponse.getString("message");
				Message msg = Message.obtain();
				msg.what = 400;
				msg.obj = message;
				handler.sendMessage(msg);
				Logger.info("CheckcodeResponseHandler", "fail: response code: " + errorCode + "  msg:" + message);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(500);
			Logger.info("CheckcodeResponseHandler", "respone exception: " + e.toString());
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Message msg = Message.obtain();

		if (response == null) {
			msg.what = 500;
		} else if (statusCode == 200) {
			Logger.info("CheckcodeResponseHandler", "onSuccess response: " + response.toString());
			msg.what = 200;
			// opt returns the raw JSON value, which may be a nested object, a number, or null when
			// the key is absent, so the receiver must cast obj to match.
			msg.obj = response.opt("android");
		}

		handler.sendMessage(msg);
	}

}

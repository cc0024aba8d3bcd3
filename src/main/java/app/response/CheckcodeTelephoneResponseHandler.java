/*
 * Passes on the telephone field of a check-code reply to the Handler given to the constructor. A
 * what of 200 carries the telephone text, 400 carries the server's message string, and 500 marks a
 * failure with no body or with code or message missing.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckcodeTelephoneResponseHandler extends JsonHttpResponseHandler {
	private Handler handler;

	public CheckcodeTelephoneResponseHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
						  JSONObject errorResponse) {
		try {
			if (null == errorResponse) {
				// The log tag matches the one in the android check-code handler, so log lines from
				// both read alike.
				Logger.info("CheckcodeResponseHandler", "response is null!");
				handler.sendEmptyMessage(500);
			} else {
				Logger.info("CheckcodeResponseHandler", "onFailure response: " + errorResponse.toString());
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
			// optString gives an empty string when telephone is absent, so obj is never null on a
			// 200 message.
			msg.obj = response.optString("telephone");
		}

		handler.sendMessage(msg);
	}

}

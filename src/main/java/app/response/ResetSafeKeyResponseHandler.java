/*
 * Reports the outcome of a safe-key reset to a Handler as a status code in what. It uses 200 for
 * success, 400 for failure, and 500 when a JSON error body is absent or unreadable. No data is
 * taken from a successful reply, so obj stays null except on the JSON-error path, where it holds
 * the server message.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetSafeKeyResponseHandler extends JsonHttpResponseHandler{
	private Handler handler;

	public ResetSafeKeyResponseHandler(Handler handler) {
		this.handler = handler;
	}
	/**
	 * Success depends on the status alone; a null body with status 200 still posts 200. arg1 = 1
	 * marks messages from this path.
	 */
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Message message = Message.obtain();
		message.arg1 = 1;

		if (statusCode == 200) {
			Logger.info("ResetSafeKeyResponseHandler", "onSuccess response: " + response);
			message.what = 200;
		}else{
			message.what = 400;
		}
		handler.sendMessage(message);
	}

	;

	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		try {
			if (errorResponse == null) {
				Logger.info("ResetSafeKeyResponseHandler","response is null!");
				handler.sendEmptyMessage(500);
			} else {
				Logger.info("ResetSafeKeyResponseHandler","onFailure response: "+ errorResponse.toString());
				// "code" is read only for the log, but it must exist: a missing "code" or
				// "message" throws, and the catch posts 500.
				String code = errorResponse.getString("code");
				String m = errorResponse.getString("message");
				Message message = Message.obtain();
				message.what = 400;
				message.obj = m;
				handler.sendMessage(message);
				Logger.info("ResetSafeKeyResponseHandler","fail: response code: " + code + "  msg:" + m);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(500);
			Logger.info("ResetSafeKeyResponseHandler","login respone exception: " + e.toString());
		}
	}

	/**
	 * Reached when the reply is not JSON; status 200 still counts as success, so a non-JSON
	 * success body is not turned into a failure.
	 */
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Message message = Message.obtain();
		message.arg1 = 1;
		if (statusCode == 200) {
			message.what = 200;
		} else {
			message.what = 400;
		}
		handler.sendMessage(message);
	}
}

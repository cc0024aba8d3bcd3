/*
 * Reports a safe-key status query to a Handler: 200 or 400 in the what field, or 500 when a JSON
 * error body is missing or malformed. The body of a successful reply is only logged, never passed
 * on. Messages from onSuccess and from the text onFailure carry arg1 = 1; those from the JSON
 * onFailure have arg1 = 0.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeKeyStatusResponseHandler extends JsonHttpResponseHandler{
	private Handler handler;

	public SafeKeyStatusResponseHandler(Handler handler) {
		this.handler = handler;
	}
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		 Message message = Message.obtain();
		 message.arg1=1;
		 
		// Only the status decides: 200 gives what 200 even for a null body, and any other code
		// gives 400.
		if (statusCode == 200) {				
				Logger.info("SetSafeKeyResponseHandler", "onSuccess response: " + response);
				message.what = 200;
			
		} else {
			message.what = 400;
		}
		
		handler.sendMessage(message);

	};
	/**
	 * Non-JSON reply: the same status rule as onSuccess, with obj left null.
	 */
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Message message = Message.obtain();
		 message.arg1=1;
		if (statusCode == 200) {
			message.what = 200;
		} else {
			message.what = 400;
		}
		handler.sendMessage(message);
	}

	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		try {
			if (errorResponse == null) {
				Logger.info("SetSafeKeyResponseHandler", "login response is null!");
				handler.sendEmptyMessage(500);
			} else {
				Logger.info("SetSafeKeyResponseHandler", "onFailure response: " + errorResponse.toString());
				// A missing "code" or "message" throws JSONException, giving 500. Otherwise the
				// result is 400, with the message text in obj.
				String code = errorResponse.getString("code");
				String m = errorResponse.getString("message");
				Message message = Message.obtain();
				message.what = 400;
				message.obj = m;
				handler.sendMessage(message);
				Logger.info("SetSafeKeyResponseHandler",  "login fail: response code: " + code + "  msg:"+m);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(500);
			Logger.info("SetSafeKeyResponseHandler",  "login respone exception: "+e.toString());
		}
	}

	
}

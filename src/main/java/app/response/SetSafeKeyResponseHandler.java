/*
 * Reports the outcome of setting a safe key to a Handler and, on success, passes the returned
 * "defaultCarid" string in obj. The codes in what are 200 for success, 400 for a failed reply or a
 * missing car id, and 500 for an absent or malformed JSON error body.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSafeKeyResponseHandler  extends JsonHttpResponseHandler{
	private Handler handler;

	public SetSafeKeyResponseHandler(Handler handler) {
		this.handler = handler;
	}
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		 Message message = Message.obtain();
		 message.arg1=1;
		// A null body gives 500 with arg1 = 1. Status 200 gives 200 with the car id in obj. Any
		// other status leaves what at 0.
		if (response == null) {
			message.what = 500;
			
		} else if (statusCode == 200) {				
			try {
				Logger.info("SetSafeKeyResponseHandler", "onSuccess response: " + response);
				message.what = 200;
				// A missing "defaultCarid" makes getString throw, and the catch turns the reply
				// into 400 with obj null.
				message.obj = response.getString("defaultCarid");//返回的是carid
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 400;
			}
			
		}
		
		handler.sendMessage(message);

	};
	/**
	 * Non-JSON reply: posts an empty message (arg1 0, obj null), with 200 for status 200 and 400
	 * otherwise.
	 */
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		if (statusCode == 200) {
			handler.sendEmptyMessage(200);
		} else {
			handler.sendEmptyMessage(400);
		}
	}

	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		try {
			if (errorResponse == null) {
				Logger.info("SetSafeKeyResponseHandler", "login response is null!");
				handler.sendEmptyMessage(500);
			} else {
				Logger.info("SetSafeKeyResponseHandler", "onFailure response: " + errorResponse.toString());
				// "code" and "message" are both required; a missing one throws, and the catch
				// posts 500.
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

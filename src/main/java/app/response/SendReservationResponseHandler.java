/*
 * Reports the outcome of sending a reservation to a Handler. It posts 200 on success and 400 for a
 * rejected or unparseable reply. It posts 500 when the error reply is missing or malformed, or is
 * non-JSON with a non-200 status. Only the JSON error path fills obj, with the server message;
 * arg1 is never set here.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SendReservationResponseHandler extends JsonHttpResponseHandler{
	private Handler handler;
	
	public SendReservationResponseHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * A non-JSON body counts as sent only with status 200 (an empty reply); any other status is
	 * reported as 500.
	 */
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Logger.info("SendReservationResponseHandler", "fail: response code: " + statusCode + "  msg:"+responseString);
		handler.sendEmptyMessage(statusCode == 200 ? 200 : 500);
	}
	
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		try {
			if (errorResponse == null) {
				Logger.info("SendReservationResponseHandler", "response is null!");
				handler.sendEmptyMessage(500);
			} else {
				Logger.info("SendReservationResponseHandler", "onFailure response: " + errorResponse.toString());
				// "code" and "message" are both required; a missing one throws, and the catch
				// posts 500.
				String code = errorResponse.getString("code");
				String m = errorResponse.getString("message");
				Message message = Message.obtain();
				message.what = 400;
				message.obj = m;
				handler.sendMessage(message);
				Logger.info("SendReservationResponseHandler",  "fail: response code: " + code + "  msg:"+m);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(500);
			Logger.info("SendReservationResponseHandler",  "respone exception: "+e.toString());
		}
	}
	
	
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		 Message message = Message.obtain();
		// A null body gives 500; status 200 with a body gives 200; another status with a body
		// leaves what at 0.
		if (response == null) {
			message.what = 500;
			
		} else if (statusCode == 200) {				
			try {
				Logger.info("SendReservationResponseHandler", "onSuccess response: " + response.toString());
				message.what = 200;
				// If "_embedded" is present but is not a JSON object, getJSONObject throws and the
				// reply is reported as 400 instead of 200.
				if(!response.isNull("_embedded")){
					response.getJSONObject("_embedded");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 400;
			}
			
		}
		
		handler.sendMessage(message);
	}

	
}

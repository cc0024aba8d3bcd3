/*
 * Turns the outcome of a phone check-code request into a Message for a UI Handler. The what field
 * carries 200 for success, 400 for a rejected reply, and 500 when there is no body or the error
 * body can't be read. Messages from the status-code paths also carry arg1 = 1. For a 400 built
 * from a JSON error body, obj holds the server's message text.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机登录接口响应结果类
 *
 */
public class CheckcodeResponseHandler extends JsonHttpResponseHandler{
	/**
	 * Target Handler; each callback below ends by posting exactly one message to it.
	 */
	private Handler handler;
	
	public CheckcodeResponseHandler(Handler handler) {
		this.handler = handler;
	}
	/**
	 * A null body gives 500 even with status 200; status 200 with a body gives 200; any other
	 * status gives 400. The body is only logged, never stored in obj.
	 */
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		 Message message = Message.obtain();
		 message.arg1=1;
		if (response == null) {
			message.what = 500;
			
		} else if (statusCode == 200) {				
				Logger.info("CheckcodeResponseHandler", "onSuccess response: " + response.toString());
				message.what = 200;
			
		} else {
			message.what = 400;
		}
		
		handler.sendMessage(message);

	};
	/**
	 * Called with the raw text when the reply is not JSON; status 200 is still reported as success
	 * and anything else as 400, with obj left empty.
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
		// Both "code" and "message" must be present: a missing key throws JSONException, and the
		// catch reports 500 instead of 400. "code" is used only in the log line.
		try {
			if (errorResponse == null) {
				Logger.info("CheckcodeResponseHandler", "login response is null!");
				handler.sendEmptyMessage(500);
			} else {
				Logger.info("CheckcodeResponseHandler", "onFailure response: " + errorResponse.toString());
				String code = errorResponse.getString("code");
				String m = errorResponse.getString("message");
				Message message = Message.obtain();
				message.what = 400;
				message.obj = m;
				handler.sendMessage(message);
				Logger.info("CheckcodeResponseHandler",  "login fail: response code: " + code + "  msg:"+m);
			}
		} catch (JSONException e) {
			// Sent as an empty message, so arg1 is 0 and obj is null here.
			handler.sendEmptyMessage(500);
			Logger.info("CheckcodeResponseHandler",  "login respone exception: "+e.toString());
		}
	}

	
}

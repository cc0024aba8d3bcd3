/*
 * Turns a vehicle-checkup reply into a CarCheckupInfo for a Handler, using the checkupType and
 * list position given at construction. Success posts 200 with the parsed object in obj and the
 * position in arg2. A parse error posts 400 with a fixed error text in obj. A JSON error body
 * posts 400 with the server message.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.CarCheckupInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车检接口
 */
public class SendCheckupResponseHandler extends JsonHttpResponseHandler{
	private Handler handler;
	/**
	 * Handed unchanged to CarCheckupInfo.fromJson together with the reply body.
	 */
	private int checkupType;
	/**
	 * Copied into arg2 of every onSuccess message, so the receiver can tell which request a reply
	 * belongs to.
	 */
	private int position;
	
	public SendCheckupResponseHandler(Handler handler, int checkupType, int pos) {
		this.handler = handler;
		this.checkupType = checkupType;
		this.position  = pos;
	}

	/**
	 * A null errorResponse sends an empty 500 message. "message" is required here, while "code" is optional.
	 */
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		try {
			if (errorResponse != null) {
				String code = errorResponse.optString("code");
				String m = errorResponse.getString("message");
				Message message = Message.obtain();
				message.what = 400;
				message.obj = m;
				handler.sendMessage(message);
				Logger.info("SendCheckupResponseHandler",  "login fail: response code: " + code + "  msg:"+m);
			} else {
				handler.sendEmptyMessage(500);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(500);
			Logger.info("SendCheckupResponseHandler",  "login respone exception: "+e.toString());
		}
	}

	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	    Logger.info("SendCheckupResponseHandler",  "onSuccess response: "+response);
		 Message message = Message.obtain();
		 // what starts at 200, so a non-200 status or a null body still posts 200 with obj null.
		 // For example, status 204 with no body gives what 200, arg2 = position and obj null.
		 message.what = 200;
		 message.arg2 = position;
		 
		if (response != null && (statusCode == 200)) {			
			try {
				message.what = 200;
				message.obj = CarCheckupInfo.fromJson(response, checkupType);
			} catch (Exception e) {
				e.printStackTrace();
				message.obj = "解析体检数据失败";
				message.what = 400;
			}
			
		}
		
		handler.sendMessage(message);

	}

	
}

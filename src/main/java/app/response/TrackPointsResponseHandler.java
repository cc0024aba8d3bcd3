/*
 * Converts a JSON array of track points into an array of AMap LatLng values and posts it to a
 * Handler. A 200 reply posts 200 with the LatLng array in obj. An error body posts 400 with the
 * server's "errorCode" in obj, or 500 when the body is absent. Messages from onSuccess carry arg1
 * = 1.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.amap.api.maps2d.model.LatLng;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackPointsResponseHandler extends JsonHttpResponseHandler{
	private Handler handler;
	public TrackPointsResponseHandler(Handler handler) {
		this.handler = handler;
	}
	
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// obtainMessage ties the message to this handler, so sendToTarget delivers it there.
		Message message = handler.obtainMessage();
		if (errorResponse == null) {
			Logger.info("TrackPointsResponseHandler", "response is null!");
			message.what = 500;
		} else {
			String code = errorResponse.optString("code");
			String m = errorResponse.optString("message");
			String errorCode = errorResponse.optString("errorCode");
			message.what = 400;
			message.obj = errorCode;
			Logger.info("TrackPointsResponseHandler", "fail: response code: " + code + "  msg:"+m+" errorCode:"+errorCode);
		}
		message.sendToTarget();
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		Logger.info("TrackPointsResponseHandler", "onSuccess response: " + response);
		 Message message = Message.obtain();
		 message.arg1=1;
		// Only status 200 is parsed; any other status posts what 0 with obj null.
		if (statusCode == 200) {		
			try {
				message.what = 200;
				// A null or empty array still posts 200, with a zero-length LatLng array, so obj
				// is never null on success.
				if(response!=null&&response.length()>0){
					LatLng[] latlngs = new LatLng[response.length()];
					for (int i = 0; i < response.length(); i++) {
						// optDouble gives NaN for a missing key. A non-object element makes
						// optJSONObject return null, and the call then throws; the catch posts
						// 400. Example: [{"latitude":30.1,"longitude":120.2}] gives one point
						// (30.1, 120.2).
						latlngs[i] = new LatLng(response.optJSONObject(i).optDouble("latitude"), response.optJSONObject(i).optDouble("longitude"));
					}
					message.obj = latlngs;
				}else{
					message.obj = new LatLng[0];
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.what = 400;
			}
		} 
		handler.sendMessage(message);

	}
}

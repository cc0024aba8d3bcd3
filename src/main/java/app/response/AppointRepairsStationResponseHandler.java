/*
 * Turns the JSON reply of a service-station request into one message for the Handler given to the
 * constructor. A what of 200 carries a filled ServingStation in obj. A 400 carries the server's
 * message string, or marks a parse failure. A 500 marks a missing or unreadable failure body.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointRepairsStationResponseHandler extends
		JsonHttpResponseHandler {
	/**
	 * Receives every outcome; its messages are delivered on the thread that owns its Looper.
	 */
	private Handler handler;

	public AppointRepairsStationResponseHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
						  JSONObject errorResponse) {
		try {
			if (null == errorResponse) {
				Logger.info("AppointRepairsStationResponseHandler", "response is null!");
				handler.sendEmptyMessage(500);
			} else {
				Logger.info("AppointRepairsStationResponseHandler", "onFailure response: " + errorResponse.toString());
				String errorCode = errorResponse.optString("code");
				// code is read with optString and comes back blank when absent, but a missing
				// message throws and lands in the catch as 500.
				String message = errorResponse.getString("message");
				Message msg = Message.obtain();
				msg.what = 400;
				msg.obj = message;
				handler.sendMessage(msg);
				Logger.info("AppointRepairsStationResponseHandler", "fail: response code: " + errorCode + "  msg:" + message);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(500);
			Logger.info("AppointRepairsStationResponseHandler", "respone exception: " + e.toString());
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Message msg = Message.obtain();
		
		if (response == null) {
			msg.what = 500;
		} else if (statusCode == 200) {
			
			try {
				Logger.info("AppointRepairsStationResponseHandler", "onSuccess response: " + response.toString());
				msg.what = 200;
				ServingStation station = new ServingStation();
				station.distance = response.optString("dealerid");
				station.stationName = response.optString("stationName");
				station.stationId = response.optString("stationid");
				station.phone = response.optString("phone");
				station.address = response.optString("address");
				// Text fields default to empty when absent, but latitude and longitude use
				// getDouble, so a missing or non-numeric coordinate throws and the message goes
				// out as 400 with no station.
				station.latitude = response.getDouble("latitude");
				station.longitude = response.getDouble("longitude");
				station.businessHours = response.optString("city");
				msg.obj = station;
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 400;
			}
		}
		
		// A reply with a body but a status other than 200 leaves what at 0 from Message.obtain,
		// and that message is still sent.
		handler.sendMessage(msg);
	}

}

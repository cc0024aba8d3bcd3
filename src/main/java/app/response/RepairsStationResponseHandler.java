/*
 * Parses a HAL list of nearby repair stations into ServingStation objects and posts them to a
 * Handler. A 200 reply carries a List<ServingStation> in obj, or no obj when there is no
 * "_embedded" section. A parse error or JSON error body gives 400, and a missing body gives 500.
 * Stations whose latitude or longitude is 0.0 are dropped, so the list can be shorter than the
 * JSON array.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.ServingStation;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *附近的维修站的信息
 */
public class RepairsStationResponseHandler extends JsonHttpResponseHandler{
	private Handler handler;
	
	public RepairsStationResponseHandler(Handler handler) {
		this.handler = handler;
	}
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		 // arg1 is never set in this handler, so receivers see arg1 = 0 on every message.
		 Message message = Message.obtain();
		// A non-null body with a status other than 200 skips both branches and is sent with what =
		// 0.
		if (response == null) {
			message.what = 500;
			
		} else if (statusCode == 200) {				
			try {
				Logger.info("RepairsStationResponseHandler", "onSuccess response: " + response.toString());
				message.what = 200;
				// isNull is true for a missing key and for JSON null alike; either case skips
				// parsing and posts 200 with obj null.
				if(!response.isNull("_embedded")){
					// Once "_embedded" is present, it must hold a "repairStationResponses" array;
					// otherwise getJSONArray throws and the whole reply becomes 400.
					JSONArray array = response.getJSONObject("_embedded").getJSONArray("repairStationResponses");
					if(array!=null){
						List<ServingStation> stationList = new ArrayList<ServingStation>();		
						int len = array.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = array.getJSONObject(i);
							ServingStation station = new ServingStation();
							station.distance = jsonObject.optString("dealerid");
							station.stationName = jsonObject.optString("stationName");
							station.stationId = jsonObject.optString("stationid");
							station.phone = jsonObject.optString("phone");
							station.address = jsonObject.optString("address");
							// A present "coordinate" must hold numeric "lat" and "lon". getDouble
							// throws if either is missing, and one bad station turns the whole
							// reply into 400 instead of being skipped.
							if (!jsonObject.isNull("coordinate")) {								
								JSONObject loJson = jsonObject.getJSONObject("coordinate");
								station.latitude = loJson.getDouble("lat");
								station.longitude = loJson.getDouble("lon");
							}
							// Keeps a station only when both coordinates differ from 0.0; for
							// example, lat 30.5 with lon 0.0 is dropped.
							if(station.latitude!=0.0&&station.longitude!=0.0){
								stationList.add(station);
							}
						}
						message.obj = stationList;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 400;
			}
			
		}
		handler.sendMessage(message);

	};

	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		try {
			if (errorResponse == null) {
				Logger.info("RepairsStationResponseHandler", "response is null!");
				handler.sendEmptyMessage(500);
			} else {
				Logger.info("RepairsStationResponseHandler", "onFailure response: " + errorResponse.toString());
				// Both "code" and "message" are required; a missing one throws, and the catch
				// posts 500 instead of 400.
				String code = errorResponse.getString("code");
				String m = errorResponse.getString("message");
				Message message = Message.obtain();
				message.what = 400;
				message.obj = m;
				handler.sendMessage(message);
				Logger.info("RepairsStationResponseHandler",  "fail: response code: " + code + "  msg:"+m);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(500);
			Logger.info("RepairsStationResponseHandler",  "respone exception: "+e.toString());
		}
	}

	
}

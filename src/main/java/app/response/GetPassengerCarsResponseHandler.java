/*
 * Turns the reply to a car-list request into one Handler message and records the parsed cars on
 * the PassengerCarApplication singleton. The library picks the onSuccess overload by body shape. A
 * bare JSON array yields an ArrayList of CarInfo. A JSON object is read as a paged result with
 * page info and the embedded car list, and also marks the application connected. Failures send 400
 * with the server message, or 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPassengerCarsResponseHandler extends JsonHttpResponseHandler {
	private Handler handler;

	public GetPassengerCarsResponseHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
						  JSONObject errorResponse) {
		try {
			// A failure reported with status 200 is only logged here; the body check below
			// posts the single error message.
			if (statusCode == 200) {
				Logger.info("GetPsgcarsResponseHandler", "onFailure with status 200");
			}

			if (null == errorResponse) {
				Logger.info("GetPsgcarsResponseHandler", "login response is null!");
				handler.sendEmptyMessage(500);
			} else {

				Logger.info("GetPsgcarsResponseHandler", "onFailure response: " + errorResponse.toString());
				String errorCode = errorResponse.getString("code");
				String message = errorResponse.getString("message");
				Message msg = Message.obtain();
				msg.what = 400;
				msg.obj = message;
				handler.sendMessage(msg);
				Logger.info("GetPsgcarsResponseHandler", "fail: response code: " + errorCode + "  msg:" + message);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(500);
			Logger.info("GetPsgcarsResponseHandler", "respone exception: " + e.toString());
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		Logger.info("GetPsgcarsResponseHandler", "onSuccess response: " + response);
		Message msg = Message.obtain();
		// arg1 1 is set on every success-path message, including a 400 from a parse failure, so
		// the receiver can tell these from failure-path messages, whose arg1 stays 0.
		msg.arg1 = 1;

		if (statusCode == 200) {
			try {
				msg.what = 200;
				ArrayList<CarInfo> carInfos = new ArrayList<CarInfo>();
				// An empty or null array still posts 200 with an empty list, but leaves the cars
				// already held by the application untouched.
				if (response != null && response.length() > 0) {
					for (int i = 0; i < response.length(); i++) {
						carInfos.add(CarInfo.fromJson(response.getJSONObject(i)));
					}
					PassengerCarApplication.getInstance().setCarInfos(carInfos);

				}
				msg.obj = carInfos;
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 400;
			}
		}

		handler.sendMessage(msg);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("GetPsgcarsResponseHandler", "onSuccess response: " + response);
		Message msg = Message.obtain();
		msg.arg1 = 1;

		if (statusCode == 200) {
			try {
				msg.what = 200;
				PageResult<CarInfo> carInfos = new PageResult<CarInfo>();
				PageInfo pageInfo = PageResult.parsePageInfo(response);
				// optJSONObject yields null when _embedded is absent, so the chained call throws
				// and the catch turns the message into 400.
				JSONArray array = response.optJSONObject("_embedded").optJSONArray("userPassengerCarResponses");
				if (array != null) {
					ArrayList<CarInfo> info = CarInfo.fromJsonArray(array);
					PassengerCarApplication.getInstance().setCarInfos(info);
					carInfos.setData(info);
				}
				carInfos.setPage(pageInfo);
				// This is reached only after parsing succeeds, and a page with no car array still
				// counts as connected.
				PassengerCarApplication.getInstance().connected = true;
				msg.obj = carInfos;
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 400;
			}
		}

		handler.sendMessage(msg);
	}

}

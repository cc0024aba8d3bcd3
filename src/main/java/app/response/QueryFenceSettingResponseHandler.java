/*
 * Reports the result of a fence settings query to an Android Handler. Status 200 with a body posts
 * what 200 and a FenceResult parsed from it, and any other success posts 500. Failures post 400,
 * with the raw text or the JSON message field in obj.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.FenceResult;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

/**
 * 查询围栏设置的结果响应handler
 *
 */
public class QueryFenceSettingResponseHandler extends JsonHttpResponseHandler {


	private Handler handler;
	public QueryFenceSettingResponseHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String respString,
                          Throwable throwable) {
		Logger.info("QueryFenceSettingResponseHandler", "onFailure response: " + respString);
		Message msg = Message.obtain();
		msg.what = 400;
		// The raw text goes into obj unchanged and may be null.
		msg.obj = respString;
		handler.sendMessage(msg);

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject response) {
		Logger.info("QueryFenceSettingResponseHandler", "onFailure response: " + response);
		// A null failure body sends an empty 400.
		if (response != null) {
			try {
				// optString returns an empty string for a missing key, so a body without these
				// keys still posts 400, just with an empty obj.
				String errorCode = response.optString("errorCode");
				String message = response.optString("message");
				Message msg = Message.obtain();
				msg.what = 400;
				msg.obj = message;
				handler.sendMessage(msg);

				Logger.info("QueryFenceSettingResponseHandler", "fail: response code: "
						+ errorCode + "  msg:" + message);
			} catch (Exception e) {
				handler.sendEmptyMessage(500);
				Logger.info("QueryFenceSettingResponseHandler", "respone exception: " + e.toString());
			}
		} else {
			handler.sendEmptyMessage(400);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("QueryFenceSettingResponseHandler", "onSuccess response: " + response);
		Message msg = Message.obtain();
		msg.arg1 = 1;
		if (response != null && statusCode == 200) {
			try {
				msg.what = 200;
				msg.obj = FenceResult.fromJson(response);
			} catch (Exception e) {
				e.printStackTrace();
				// If FenceResult.fromJson throws, what becomes 400 with no obj, while arg1 stays
				// 1.
				msg.what = 400;
			}
		} else {
			// A null body or a status other than 200 is reported as 500 here, where several other
			// handlers leave what at 0.
			msg.what = 500;
		}

		handler.sendMessage(msg);
	}
}

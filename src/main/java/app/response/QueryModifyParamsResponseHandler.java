/*
 * Reports the result of querying a parameter command to an Android Handler. A 200 success body
 * posts what 200 with a RemoteCommand parsed from it, and a JSON failure posts 400 with the
 * message field in obj.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.RemoteCommand;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

/**
 * 查询状态动作结果响应handler
 *
 */
public class QueryModifyParamsResponseHandler extends JsonHttpResponseHandler {

	private Handler handler;

	public QueryModifyParamsResponseHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject response) {
		try {
			Logger.info("QueryModifyParamsResponse", "onFailure: " + response);
			// A null failure body sends no message at all, so the receiver gets nothing for that
			// case.
			if (response != null) {
				// optString gives an empty string for a missing key, so the 400 is still sent,
				// with an empty obj.
				String errorCode = response.optString("errorCode");
				String message = response.optString("message");
				Message msg = Message.obtain();
				msg.what = 400;
				msg.obj = message;
				handler.sendMessage(msg);

				Logger.info("QueryModifyParamsResponse", "fail: response code: " + errorCode
						+ "  msg:" + message);
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(500);
			Logger.info("QueryModifyParamsResponse", "respone exception: " + e.toString());
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("QueryModifyParamsResponse", "onSuccess response: " + response);
		Message msg = Message.obtain();
		msg.arg1 = 1;
		if (response != null && statusCode == 200) {
			try {
				// An empty object "{}" leaves what at 0 with no obj, so the receiver sees no
				// RemoteCommand built from an empty body; arg1 is still 1.
				if (!"{}".equals(response.toString())) {
					msg.what = 200;
					msg.obj = RemoteCommand.fromJson(response);
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 400;
			}
		}

		handler.sendMessage(msg);
	}

}

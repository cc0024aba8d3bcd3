/*
 * Reports the outcome of a logout request to an Android Handler as a message code. A status of 200
 * posts what 200, whether it reaches onSuccess with a JSON body or the text failure callback.
 * Other failures post 400, or 500 when the JSON error body is null or lacks its fields.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

public class LogoutResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    public LogoutResponseHandler( Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String respString,
                          Throwable throwable) {
        Message msg = Message.obtain();
        // The library routes a response whose body is not a JSON object or array here even when
        // its status is 200, so such a logout is still reported as what 200.
        if (statusCode == 200) {
            msg.what = 200;
        } else {
            msg.what = 400;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject response) {
        // obtainMessage binds the message to handler, which the sendToTarget call at the end
        // needs.
        Message msg = handler.obtainMessage();
        try {
            if (response == null) {
                Logger.info("LogoutResponseHandler", "response is null!");
                msg.what = 500;
            } else {
                // getString throws JSONException when code or message is absent, which reaches the
                // catch and turns the message into 500; resCode is only logged.
                String resCode = response.getString("code"); // 获取状态码
                String message = response.getString("message");// 获取消息
                msg.what = 400;
                msg.obj = message;

                Logger.info("LogoutResponseHandler", "fail: response code: "
                        + resCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            msg.what = 500;
            Logger.info("LogoutResponseHandler", "respone exception: " + e.toString());
        }
        msg.sendToTarget();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Message msg = Message.obtain();
        msg.arg1 = 1;
        // Only a non-null body with status 200 sets what 200; otherwise what stays 0, and arg1 is
        // 1 either way.
        if (response != null && statusCode == 200) {
            try {
                msg.what = 200;
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = 400;
            }
        }
        handler.sendMessage(msg);
    };

}

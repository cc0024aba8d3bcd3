/*
 * Reports a repair appointment request to an Android Handler. A body that is not JSON posts 200 or
 * 400 by its status. A JSON failure posts 400 with the server's message, or 500 when the body or
 * its fields are missing. onSuccess reads code and message from the body, and the text failure and
 * success paths set arg1 to 1.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

public class RepairAppointmentResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public RepairAppointmentResponseHandler(Handler handler) {
        this.handler = handler;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String respString, Throwable throwable) {
        Message msg = Message.obtain();
        msg.arg1 = 1;
        // The library routes a 200 whose body is not a JSON object or array here, so that case
        // still posts what 200.
        if (statusCode == 200) {
            msg.what = 200;
        } else {
            msg.what = 400;
        }

        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        try {
            if (response == null) {
                Logger.info("RepairAppointmentResponseHandler", "response is null!");
                handler.sendEmptyMessage(500);
            } else {
                Logger.info("RepairAppointmentResponseHandler", "response: " + response.toString());
                // getString throws for a missing key, which reaches the catch and posts an empty
                // 500 instead of the 400.
                String resCode = response.getString("code"); // 获取状态码
                String message = response.getString("message");// 获取消息
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);

                Logger.info("RepairAppointmentResponseHandler", "fail: response code: "
                        + resCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("RepairAppointmentResponseHandler", "respone exception: " + e.toString());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Message msg = Message.obtain();
        msg.arg1 = 1;
        try {
            // A null success body is reported as 500 with arg1 1.
            if (response == null) {
                msg.what = 500;
            } else if (statusCode == 200) {
                Logger.info("RepairAppointmentResponseHandler", "onSuccess response: " + response.toString());
                msg.what = 200;
                String resCode = response.getString("code"); // 获取状态码
                String message = response.getString("message");// 获取消息
                msg.what = 400;
                msg.obj = message;
                Logger.info("RepairAppointmentResponseHandler", "fail: response code: "
                        + resCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            msg.what = 400;
        }

        handler.sendMessage(msg);
    }
}

/*
 * Reports the outcome of a vehicle-state request to an Android Handler. Each Message built with
 * Message.obtain carries the tag given at construction in arg1, so one Handler can tell apart
 * replies from several requests. A 200 JSON object is parsed by VehicleState.fromJson and sent as
 * what 200 one second later. JSON and plain-text error replies are both sent as 400, carrying the
 * message field or the raw text as obj.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.VehicleState;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class GetCarStatusResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    /**
     * Copied into arg1 of each Message built here; the empty 500 fallbacks made by
     * sendEmptyMessage do not carry it.
     */
    private int tag = 0;
    public GetCarStatusResponseHandler(Handler handler, int tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject response) {
        // The body is logged before the null check, so a null body is logged as the text null.
        Logger.info("GetCarStatusResponseHandler", "onSuccess response: " + response);
        Message msg = Message.obtain();
        msg.arg1 = tag;
        try {
            // When the body is null or the status is not 200, what stays at 0 but arg1 still holds
            // the tag.
            if (response != null && i == 200) {
                msg.what = 200;
                VehicleState carStatusInfo = VehicleState.fromJson(response);
                Logger.info("GetCarStatusResponseHandler", "onSuccess CarStatusInfo: " + carStatusInfo);
                msg.obj = carStatusInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 400;
        }
        // The reply reaches the handler after 1000 ms, while failure messages are sent at once.
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        try {
            Logger.info("GetCarStatusResponseHandler", "onFailure: " + response);
            if (response != null) {
                // 显示失败信息
                String messageId = response.optString("errorCode");
                String message =
                        response.optString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.arg1 = tag;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("GetCarStatusResponseHandler", "fail: " + "response code: " + messageId + "  msg:" + message);
            } else {
                // Without an error body the message still carries what 400 and the tag, so the
                // receiver can match it to its request.
                Message msg = Message.obtain();
                msg.what = 400;
                msg.arg1 = tag;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetCarStatusResponseHandler", "respone exception: " + e.toString());

        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
        try {
            Logger.info("GetCarStatusResponseHandler", "onFailure: " + responseString);
            if (responseString != null) {
                // 显示失败信息
                Message msg = Message.obtain();
                msg.what = 400;
                msg.arg1 = tag;
                msg.obj = responseString;
                handler.sendMessage(msg);
                Logger.info("GetCarStatusResponseHandler", "fail: " + "response code: " + i + "  msg:" + responseString);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetCarStatusResponseHandler", "respone exception: " + e.toString());

        }
    }
}

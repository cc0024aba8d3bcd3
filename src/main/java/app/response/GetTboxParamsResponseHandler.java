/*
 * Hands the reply of a TBox parameters request to the Handler given to the constructor. A what of
 * 200 carries the TboxStatus built from the body. A 400 carries the server's message string or
 * follows a parse failure, and 500 marks a failure with no body.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.TboxStatus;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class GetTboxParamsResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public GetTboxParamsResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (errorResponse != null) {
            try {
                String errorCode = errorResponse.optString("errorCode");
                String message = errorResponse.optString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                // The log line shows the HTTP status; only the message string reaches the
                // receiver.
                Logger.info("GetTboxParamsResponseHandler", "fail: response code: " + statusCode + "  msg:" + message);
            } catch (Exception e) {
                handler.sendEmptyMessage(500);
                Logger.info("GetTboxParamsResponseHandler", "respone exception: " + e.toString());
            }
        } else {
            handler.sendEmptyMessage(500);
            // The throwable is logged with the status, since there is no body to report.
            Logger.info("GetTboxParamsResponseHandler", "fail: response code: " + statusCode + "  throwable:" + throwable);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("GetTboxParamsResponseHandler", "onSuccess response: " + response);
        Message msg = Message.obtain();

        // A null body or a status other than 200 sends the message with what 0 and no obj.
        if (response != null && statusCode == 200) {
            try {
                msg.what = 200;
                // Any exception from TboxStatus.fromJson is caught below and sent as 400 with no
                // obj.
                TboxStatus status = TboxStatus.fromJson(response);
                Logger.info("GetTboxParamsResponseHandler", "onSuccess TboxParams: " + status);
                msg.obj = status;
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = 400;
            }
        }
        handler.sendMessage(msg);

    }
}

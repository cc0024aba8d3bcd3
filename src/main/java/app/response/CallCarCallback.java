package app.response;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.CommonUtils;
import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The reply to a remote command. 200 carries the TboxPowerInfo (the command's uuid and the car's
 * power level) with the caller's operation in arg1. An offline T-box gives 400 with obj
 * "tbox.not.online" and the power level in arg1 (999 when unknown), unless the level is "4" with a
 * uuid, which means the command was taken after all. Other failures give 400 with the server's
 * message (for example "安防密码错误"), or 500 without a body.
 */
public class CallCarCallback extends JsonHttpResponseHandler {

    private final Handler handler;
    private final int operation;

    public CallCarCallback(Handler handler, int operation) {
        this.handler = handler;
        this.operation = operation;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info(getClass().getSimpleName(), "onSuccess response: " + response);
        // A 2xx other than 200, or a null body, is reported as 400 without a message.
        if (statusCode == 200 && response != null) {
            send(200, operation, TboxPowerInfo.fromJson(response));
        } else {
            send(400, operation, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A 200 body that is not JSON counts as success, but obj is null, with no TboxPowerInfo.
        send(statusCode == 200 ? 200 : 400, operation, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Logger.info(getClass().getSimpleName(), "onFailure response: " + errorResponse);
        if (errorResponse == null) {
            send(500, operation, null);
            return;
        }
        String errorCode = errorResponse.optString("errorCode");
        if (!"tbox.not.online".equals(errorCode)) {
            send(400, operation, errorResponse.optString("message"));
            return;
        }
        // For this error the message field is an object holding powerLevel and uuid, not text.
        JSONObject message = errorResponse.optJSONObject("message");
        String powerLevel = message == null ? "" : message.optString("powerLevel");
        String uuid = message == null ? "" : message.optString("uuid");
        // Level "4" with a uuid means the command was taken, so the caller gets a success it can
        // poll by that uuid.
        if ("4".equals(powerLevel) && !TextUtils.isEmpty(uuid)) {
            send(200, operation, TboxPowerInfo.fromJson(message));
        } else {
            // Here arg1 carries the power level instead of the operation; 999 marks a missing
            // level, and non-numeric text goes through parseIntSafe.
            send(400, TextUtils.isEmpty(powerLevel) ? 999 : CommonUtils.parseIntSafe(powerLevel), errorCode);
        }
    }

    private void send(int what, int arg1, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}

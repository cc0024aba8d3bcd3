/*
 * Reports parameter-change commands to an Android Handler. A 200 success body becomes a
 * RemoteCommand in obj with what 200. A JSON failure with status 400 and error code
 * tbox.not.online is split by the power level in its message object: level "4" with a uuid is
 * reported as 200 with the RemoteCommand built from that object, and anything else as 400 with the
 * error code in obj and the level as a number in arg1. A JSON failure body with any other code or
 * status posts no message.
 */
package app.response;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jh.PassengerCarCarNet.entity.RemoteCommand;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import app.util.CommonUtils;
import app.util.Logger;
import cz.msebera.android.httpclient.Header;

/**
 * Handles parameter-change commands. On success obj holds the parsed RemoteCommand; on failure the
 * handler may receive a 200 with the RemoteCommand of a sleeping T-box, or a 400.
 */
public class ModifyParamsResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public ModifyParamsResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String respString,
                          Throwable throwable) {
        Message msg = Message.obtain();
        Logger.info("ModifyParamsResponseHandler", "fail: response code: "
                + statusCode + "  msg:" + respString);

        // The body text is only logged; the message carries what 400 and no obj.
        msg.what = 400;
        handler.sendMessage(msg);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject response) {
        try {
            Logger.debug("ModifyParamsResponseHandler", "onfailure:" + response);
            if (response != null) {
                // optString returns an empty string when errorCode is absent, so the equals check
                // below fails and nothing is posted.
                String errorCode = response.optString("errorCode");
                Message msg = Message.obtain();
                String uuid = null;
                // optJSONObject gives null when message is absent or not an object, which leaves
                // powerLevel and uuid null and leads to the 999 branch.
                JSONObject messageObject = response.optJSONObject("message");
                if ("tbox.not.online".equals(errorCode) && statusCode == 400) {
                    String powerLevel = null;
                    if (messageObject != null) {
                        powerLevel = messageObject.optString("powerLevel");
                        uuid = messageObject.optString("uuid");
                    }


                    // Power level "4" with a non-empty uuid is reported as what 200 with the
                    // RemoteCommand that the receivers read, so the caller can continue with that uuid.
                    if ("4".equals(powerLevel) && !TextUtils.isEmpty(uuid)) {
                        msg.what = 200;
                        msg.obj = RemoteCommand.fromJson(messageObject);
                        handler.sendMessage(msg);
                    } else {
                        // 判空
                        if (!TextUtils.isEmpty(powerLevel) && !"null".equals(powerLevel)) {
                            //强制转换
                            msg.arg1 = CommonUtils.parseIntSafe(powerLevel);
                            try {
                                msg.arg1 = CommonUtils.parseIntSafe(powerLevel);
                            } catch (Exception e) {
                                msg.arg1 = 999;
                            }
                        } else {
                            // 没有电量信息时给出999
                            msg.arg1 = 999;
                        }
                        // obj holds errorCode, which in this branch is always tbox.not.online, so
                        // the receiver tells cases apart by arg1; a powerLevel of "" or the
                        // literal "null" gives 999.
                        msg.what = 400;
                        msg.obj = errorCode;
                        handler.sendMessage(msg);

                    }
                }
            } else {
                // A null failure body posts an empty 400.
                handler.sendEmptyMessage(400);
            }

        } catch (Exception e) {
            // Any exception, including one from RemoteCommand.fromJson before its 200 is sent,
            // posts an empty 500 instead.
            handler.sendEmptyMessage(500);
            Logger.info("ModifyParamsResponseHandler", "respone exception: " + e.toString());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("ModifyParamsResponseHandler", "onSuccess response: " + response);
        Message msg = Message.obtain();
        // With a null body or a status other than 200, what stays 0 with no obj; a fromJson
        // failure gives 400.
        if (response != null && statusCode == 200) {
            try {
                msg.what = 200;
                msg.obj = RemoteCommand.fromJson(response);
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = 400;
            }
        }

        handler.sendMessage(msg);
    }

}

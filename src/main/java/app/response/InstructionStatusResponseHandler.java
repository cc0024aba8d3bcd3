/*
 * Maps the reply to a vehicle instruction into a Handler message with what 200 or 400 and, for
 * some 400 replies, a power level in arg1. The library calls the String onFailure when the error
 * body is not JSON and the JSON onFailure when it is. A status-400 failure body whose message
 * object reports power level 4 and a uuid becomes a 200 carrying a TboxPowerInfo.
 */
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

public class InstructionStatusResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public InstructionStatusResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        Logger.info("InstructionStatusResponseHandler", "onFailure: " + responseString);
        Message msg = Message.obtain();
        // A non-JSON body with status 200 still counts as success, and any other status sends 400;
        // neither carries an obj.
        if (statusCode == 200) {
            msg.what = 200;
        } else {
            msg.what = 400;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        if (null == errorResponse) {
            Logger.info("InstructionStatusResponseHandler", "instruction response is null!");
            handler.sendEmptyMessage(500);
        } else {
            Logger.info("InstructionStatusResponseHandler", "onFailure response: " + errorResponse);
            String errorCode = errorResponse.optString("errorCode");
            Message msg = Message.obtain();
            msg.what = 400;
            // obj starts as the errorCode text, which is empty when absent, and stays that way
            // unless the power-level branch replaces it.
            msg.obj = errorCode;
            // The message is sent once what, obj and arg1 have been set below.

            if (!errorResponse.isNull("message") && statusCode == 400) {
                JSONObject message = errorResponse
                        .optJSONObject("message");
                String powerLevel = null;
                String uid = null;
                if (message != null) {
                    powerLevel = message
                            .optString("powerLevel");
                    uid = message.optString("uuid");
                }

                // Power level "4" with a uuid is sent as 200 in place of the 400.
                if ("4".equals(powerLevel) && !TextUtils.isEmpty(uid)) {
                    TboxPowerInfo powerInfo = new TboxPowerInfo();
                    powerInfo.setUuid(uid);
                    msg.what = 200;
                    msg.obj = powerInfo;
                } else if (!TextUtils.isEmpty(powerLevel) && "null".equals(powerLevel) == false) {
                    // For example, powerLevel 2 gives arg1 2, with what 400 and obj set to the
                    // errorCode.
                    msg.arg1 = CommonUtils.parseIntSafe(powerLevel);
                    try {
                        msg.arg1 = CommonUtils
                                .parseIntSafe(powerLevel);
                    } catch (Exception e) {
                        msg.arg1 = 999;
                    }
                } else {
                    // 999 marks a missing power level, including a message that is text rather
                    // than an object, since optJSONObject then returns null.
                    msg.arg1 = 999;
                }
            }
            handler.sendMessage(msg);
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("InstructionStatusResponseHandler", "onSuccess response: " + response);
        Message msg = Message.obtain();
        // arg1 1 marks success-path messages, including a 400 from a parse failure.
        msg.arg1 = 1;
        if (response != null && statusCode == 200) {
            try {
                msg.what = 200;
                msg.obj = TboxPowerInfo.fromJson(response);
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = 400;
            }
        }

        handler.sendMessage(msg);
    }

}

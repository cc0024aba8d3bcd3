/*
 * Reports a phone number change to an Android Handler. Success is decided by the body rather than
 * the status: onSuccess posts what 200 with the mobile string when the JSON has a mobile key, and
 * otherwise treats the body as an error carrying code and message. Each error body posts 400 with
 * its message, while a null body or a missing field posts an empty 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

public class ModifyPhoneResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public ModifyPhoneResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable ,JSONObject response){

        try {
            if (response == null) {
                Logger.info("GetUserInfoResponseHandler", "modifyphone response is null!");
                handler.sendEmptyMessage(500);
            } else {
                // getString throws for a missing key, so a failure body lacking code or message
                // ends in the catch as 500, and no 400 is sent.
                String resCode = response.getString("code"); // 获取状态码
                String message = response.getString("message");// 获取消息
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);

                Logger.info("GetUserInfoResponseHandler", "modifyphone fail: response code: "
                        + resCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetUserInfoResponseHandler",
                    "modifyphone respone exception: " + e.toString());
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response == null) {
                Logger.info("GetUserInfoResponseHandler", "login response is null!");
                handler.sendEmptyMessage(500);
            } else {
                Message msg = Message.obtain();
                // Only the presence of the key is checked, so a body with mobile posts 200 with
                // that value as obj whatever the status code.
                if (response.has("mobile")) {
                    msg.what = 200;
                    msg.obj = response.getString("mobile");
                } else {
                    // Both keys are required here; either one missing throws and the catch posts
                    // 500 instead of 400.
                    String resCode = response.getString("code"); // 获取状态码
                    String message = response.getString("message");// 获取消息
                    msg.what = 400;
                    msg.obj = message;
                    Logger.info("GetUserInfoResponseHandler", "modifyPhone fail: response code: "
                            + resCode + "  msg:" + message);
                }

                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetUserInfoResponseHandler", "login respone exception: " + e.toString());
        }

    }
}

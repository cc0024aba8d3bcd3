/*
 * Reports the result of an avatar change to an Android Handler. Error bodies on both paths are
 * read as a JSON object with code and message strings and post what 400 with message in obj. A
 * null body or a missing field posts an empty 500. A non-null success body with status 200 posts
 * 200 with no obj.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

public class ModifyAvatarResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public ModifyAvatarResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable ,JSONObject response){

        try {
            if (response == null) {
                Logger.info("GetUserInfoResponseHandler", "modifyavatar response is null!");
                handler.sendEmptyMessage(500);
            } else {
                // Both getString calls must succeed before anything is sent, so a body missing
                // either key posts only 500 and never a 400.
                String resCode = response.getString("code"); // 获取状态码
                String message = response.getString("message");// 获取消息
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);

                Logger.info("GetUserInfoResponseHandler", "modifyavatar fail: response code: "
                        + resCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetUserInfoResponseHandler",
                    "modifyavatar respone exception: " + e.toString());
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response == null) {
                Logger.info("GetUserInfoResponseHandler", "response is null!");
                handler.sendEmptyMessage(500);
            } else {
                Message msg = Message.obtain();
                // Any other status that reaches onSuccess, for example 201, is treated as an
                // error, and the body must then carry code and message or the catch posts 500.
                if (200 == statusCode) {
                    msg.what = 200;
                } else {
                    String resCode = response.getString("code"); // 获取状态码
                    String message = response.getString("message");// 获取消息
                    msg.what = 400;
                    msg.obj = message;
                    Logger.info("GetUserInfoResponseHandler", "modifyavatar fail: response code: "
                            + resCode + "  msg:" + message);
                }

                // Exactly one message is sent per call: this 200 or 400, or a 500 from the null
                // check or the catch.
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetUserInfoResponseHandler",
                    "modifyavatar respone exception: " + e.toString());
        }

    }
}

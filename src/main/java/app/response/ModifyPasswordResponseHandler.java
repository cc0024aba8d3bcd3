/*
 * Reports a password change to an Android Handler. A status of 200 posts what 200 whether the body
 * arrives as JSON or as plain text. A JSON failure posts 400 with the server's message, or 500
 * when the body is null or lacks code or message.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

public class ModifyPasswordResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    public ModifyPasswordResponseHandler( Handler handler) {
        super(false);
        this.handler = handler;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable ,JSONObject response){

        try {
            // A null body sends an empty 500, distinct from the 400 that carries a message.
            if (response == null) {
                Logger.info("ModifyPasswordResponseHandler", "modifypassword response is null!");
                handler.sendEmptyMessage(500);
            } else {
                String resCode = response.getString("code"); // 获取状态码
                String message = response.getString("message");// 获取消息
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);

                Logger.info("ModifyPasswordResponseHandler", "modifypassword fail: response code: "
                        + resCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("ModifyPasswordResponseHandler",
                    "modifypassword respone exception: " + e.toString());
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // The text success path posts only for status 200; any other status that reaches here
        // sends no message.
        super.onSuccess(statusCode, headers, responseString);
        if (statusCode == 200) {
            Message msg = Message.obtain();
            msg.what = 200;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String resCode = null;
        String message = null;
        Message msg = Message.obtain();
        // With status 200 the body is not read, so a null or empty JSON body is still reported as
        // success.
        if (statusCode == 200) {
            msg.what = 200;
        } else {
            // A missing code or message key is only printed, so the 400 below may carry a null
            // obj; a body with code but no message gives obj null.
            try {
                resCode = response.getString("code");
                message = response.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg.what = 400;
            msg.obj = message;

            Logger.info("ModifyPasswordResponseHandler", "login fail: response code: " + resCode
                    + "  msg:" + message);
        }
        handler.sendMessage(msg);
    }

}

/*
 * Reports an urgent contact update to an Android Handler. A success with no body, or with a body
 * and status 200, posts what 200 with arg1 1. A JSON failure posts 400 with the server's message,
 * and a null body or a missing field posts an empty 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

public class PatchUrgentContactResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    public PatchUrgentContactResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable ,JSONObject response){
        try {
            if (response == null) {
                Logger.info("PatchUrgentContactResponseHandler", "response is null!");
                handler.sendEmptyMessage(500);
            } else {
                Logger.info("PatchUrgentContactResponseHandler", "onFailure response: " + response.toString());
                // getString throws for a missing key, so both code and message must be present
                // before the 400 is sent.
                String resCode = response.getString("code"); // 获取状态码
                String message = response.getString("message");// 获取消息
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);

                Logger.info("PatchUrgentContactResponseHandler", "login fail: response code: "
                        + resCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("PatchUrgentContactResponseHandler", "login respone exception: " + e.toString());
        }

    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Message msg = Message.obtain();
        msg.arg1 = 1;
        if (response == null) {
            // A null body counts as success here, unlike the success paths of the other handlers
            // that need a body and status 200.
            msg.what = 200;
        } else {
            // With a body and a status other than 200, what keeps the 0 from Message.obtain while
            // arg1 is still 1.
            if (statusCode == 200) {
                Logger.info("PatchUrgentContactResponseHandler", "onSuccess response: " + response.toString());
                msg.what = 200;
            }
        }
        handler.sendMessage(msg);
    }

}

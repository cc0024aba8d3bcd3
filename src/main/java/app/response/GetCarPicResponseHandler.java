/*
 * Posts the result of a request whose successful reply is a JSON array to an Android Handler. A
 * 200 reply is converted by LinkInfo.fromJsonArray and sent with what 200. An error body holding
 * both code and message is sent as what 400 carrying the message text; a null or incomplete error
 * body becomes an empty 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.LinkInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCarPicResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public GetCarPicResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        Message msg = Message.obtain();
        // A null array is sent as what 500, while a non-null array with a status other than 200
        // goes out with what 0 and no obj.
        if (response == null) {
            msg.what = 500;

        } else {
            if (statusCode == 200) {
                Logger.info("GetCarPicResponseHandler", "onSuccess response: " + response.toString());
                msg.what = 200;
                msg.obj = LinkInfo.fromJsonArray(response);
            }
        }
        handler.sendMessage(msg);

    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        try {
            if (errorResponse == null) {
                Logger.info("GetCarPicResponseHandler", "response is null!");
                handler.sendEmptyMessage(500);
            } else {
                Logger.info("GetCarPicResponseHandler", "onFailure response: " + errorResponse.toString());
                // Both getString calls throw if their key is missing, so a body lacking either
                // code or message ends in the catch and becomes 500 instead of 400.
                String messageId = errorResponse.getString("code");
                String message =
                        errorResponse.getString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("GetCarPicResponseHandler", "fail: " + "response code: " + messageId + "  msg:" + message);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetCarPicResponseHandler", "respone exception: " + e.toString());

        }
    }
}

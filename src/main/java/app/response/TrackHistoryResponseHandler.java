/*
 * Hands a track-history reply, which is a JSON array, to TrackHistoryParser and posts the result
 * to a Handler. A parsed reply posts 200 with the parser's result in obj. A JSON error body posts
 * 400 with the server's "errorCode" in obj, and a missing error body posts 500. A parse failure
 * posts 400 with obj null.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.TrackHistoryParser;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackHistoryResponseHandler extends JsonHttpResponseHandler{
    private Handler handler;
    public TrackHistoryResponseHandler(Handler handler) {
        this.handler = handler;
    }
    
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // obtainMessage binds the message to this handler, so sendToTarget below delivers it
        // there.
        Message message = handler.obtainMessage();
        if (errorResponse == null) {
            Logger.info("TrackHistoryResponseHandler", "response is null!");
            message.what = 500;
        } else {
            // optString never throws, so any non-null error body yields 400; missing keys become
            // "".
            String code = errorResponse.optString("code");
            String m = errorResponse.optString("message");
            String errorCode = errorResponse.optString("errorCode");
            message.what = 400;
            // obj carries "errorCode"; the readable "message" is only logged.
            message.obj = errorCode;
            Logger.info("TrackHistoryResponseHandler", "fail: response code: " + code + "  msg:"+m+" errorCode:"+errorCode);
        }
        message.sendToTarget();
    }

    /**
     * Only the JSONArray overload of onSuccess is overridden, so a reply that is a JSON object
     * posts nothing to the handler.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        Logger.info("TrackHistoryResponseHandler", "onSuccess response: " + response);
        Message message = Message.obtain();
        message.arg1=1;
        // A non-200 status or a null array posts what 0, arg1 1 and obj null.
        if (response != null && (statusCode == 200)) {         
            try {
                message.what = 200;
                message.obj = TrackHistoryParser.parse(response);
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 400;
            }
            
        }
        handler.sendMessage(message);
    }
}

/*
 * Posts the outcome of a request that may answer with a JSON array, a JSON object or plain text to
 * an Android Handler. An array reply is parsed by FenceInfo.parseList and sent as what 200 with
 * the result as obj. An object reply with status 200 sends 200 with no payload. Both failure
 * callbacks also report status 200 as success. Other failures are 400, with the message text when
 * the JSON error body has one, and an error body without a message field becomes 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.FenceInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPartsListResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    private static final String logTag = GetPartsListResponseHandler.class.getSimpleName();

    public GetPartsListResponseHandler(Handler handler)  {
        this.handler = handler;
    }

    @Override
    public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
        Logger.info(logTag, "onFailure response: " + responseString);
            // A status of 200 is reported as success even on this failure path; every other status
            // gives 400 with no obj, and the text body is only logged.
            if (i == 200) {
                Message msg = Message.obtain();
                msg.what = 200;
                handler.sendMessage(msg);
            }else {
                Message msg = Message.obtain();
                msg.what = 400;
                handler.sendMessage(msg);
            }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Logger.info(logTag, "onFailure response: " + errorResponse);
        try {
            // The status is checked before the body, so a 200 with an error body is still success
            // and that body is ignored.
            if(i==200) {
                Message msg = Message.obtain();
                msg.what = 200;
                handler.sendMessage(msg);
            }else if (errorResponse != null) {
                String messageId = errorResponse.optString("code");
                // getString throws if message is absent, which turns the outcome into an empty
                // 500, while optString lets code be missing.
                String message = errorResponse.getString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info(logTag, "et parts list fail: " + "response code: " + messageId + "  msg:" + message);
            } else {
                handler.sendEmptyMessage(400);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info(logTag, "get parts list respone exception: " + e.toString());

        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONArray response) {
        Logger.info(logTag, "onSuccess response: " + response);
        Message msg = Message.obtain();
        // A null array is sent with what 0. The status code is not checked here, so any non-null
        // array is parsed.
        if (response != null) {
            try {
                msg.what = 200;
                msg.obj = FenceInfo.parseList(response);
                Logger.debug("devuser","success1");
            } catch (Exception e) {
                e.printStackTrace();
                // A parse exception replaces 200 with 500 and leaves obj unset, since the
                // assignment never completed.
                msg.what = 500;
            }

        }
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject response) {
        Logger.info(logTag, "onSuccess response: " + response);
        Message msg = Message.obtain();
        // Only a non-null body with status 200 sets what to 200, and otherwise what stays 0; none
        // of the object's content is passed on.
        if (response != null && i == 200) {
            try {
                msg.what = 200;

            } catch (Exception e) {
                e.printStackTrace();
                msg.what = 500;
            }
        }
        handler.sendMessage(msg);


    }



}

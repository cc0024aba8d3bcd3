/*
 * Turns the JSON array reply of an HTTP request into one Android Message posted to the Handler
 * given at construction. On success each array element becomes a NameValuePair, with
 * revervationTime as its name and timeId as its value, and the list is sent with what 200. On
 * failure the error body's message text is sent with what 400. Message.what carries the outcome
 * code and obj carries the payload.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.NameValuePair;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAvailableTimeResponseHandler extends JsonHttpResponseHandler {
    /**
     * Receives every result Message; neither callback checks it for null before sending.
     */
    private Handler handler;

    public GetAvailableTimeResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONArray response) {
        // Message.obtain gives a Message whose what starts at 0, so a non-null array with a status
        // other than 200 is sent with what 0 and no obj.
        Message msg = Message.obtain();
        try {
            if (response == null) {
                msg.what = 500;
                Logger.debug("devuser","statusCode=" + i);
            } else if (i == 200) {
                Logger.info("GetAvailableTimeResponseHandler", "onSuccess response: " + response.toString());
                msg.what = 200;
                ArrayList<Object> dateLists = new ArrayList<Object>();
                // Element order is kept: for [{"revervationTime":"09:00","timeId":"3"}] the list
                // holds one pair with name "09:00" and value "3". optString returns an empty
                // string for a missing key instead of throwing.
                for (int index = 0; index < response.length(); ++index) {
                    JSONObject obj = response.getJSONObject(index);

                    NameValuePair nameValuePair = new NameValuePair();
                    nameValuePair.name = obj.optString("revervationTime");
                    nameValuePair.value = obj.optString("timeId");
                    dateLists.add(nameValuePair);
                }
                msg.obj = dateLists;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            msg.what = 400;
        }
        handler.sendMessage(msg);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        try {
            // A null error body is sent as 400 with no obj.
            if (response != null) {
                // optString tolerates missing keys, so a body without errorCode or message still
                // yields a 400 whose obj is an empty string.
                String messageId = response.optString("errorCode");
                String message = response.optString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("GetAvailableTimeResponseHandler", "fail: " + "response code: " + messageId + "  msg:" + message);
            } else {
                handler.sendEmptyMessage(400);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetAvailableTimeResponseHandler", "respone exception: " + e.toString());
        }
    }
}

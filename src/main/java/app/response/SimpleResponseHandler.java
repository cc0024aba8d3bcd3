/*
 * Reports a generic request outcome to an Android Handler as a bare code. Any JSON success posts
 * what 200, a body that is not JSON posts 200 or 400 by status, and a JSON failure posts 400 with
 * the body's message field when it has one.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

public class SimpleResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    public SimpleResponseHandler( Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String respString,
                          Throwable throwable) {
        Message msg = Message.obtain();
        msg.arg1 = 1;
        // A non-JSON body with status 200 is counted as success; arg1 is 1 in both cases.
        if (statusCode == 200) {
            msg.what = 200;
        } else {
            msg.what = 400;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject response) {
        Message msg = Message.obtain();
        msg.what=400;
        if(response!=null){
            try {
                // get keeps the raw value, so obj may be something other than a String; a missing
                // key is only printed, leaving obj null while the 400 is still sent.
                msg.obj=response.get("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Message msg = Message.obtain();
        // Neither the status nor the body is checked, so every JSON success posts 200 with no obj.
        msg.what = 200;
        handler.sendMessage(msg);
    };

}

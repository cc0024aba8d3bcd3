/*
 * Reports a request outcome to an Android Handler by status alone. Any JSON success posts what 200
 * after the library's own handling. A failure posts 400 with the body's message field, or what 0
 * when the status code is 0.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

public class StatusResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    public StatusResponseHandler(Handler handler) {
        this.handler = handler;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject response) {
        Message msg = Message.obtain();
        // A zero status is passed on as what 0 with no obj, so the receiver can tell it apart from
        // a 400.
        if (statusCode!=0) {
            msg.what = 400;
            if(response!= null){
                try {
                    // get keeps the raw value type, and a missing key only prints the exception,
                    // leaving obj null.
                    msg.obj = response.get("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            msg.what = 0;
        }

        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        // Neither the status nor the body is checked before posting 200.
        Message msg = Message.obtain();
        msg.what = 200;
        handler.sendMessage(msg);

    }
}

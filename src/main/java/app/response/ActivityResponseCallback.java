package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Reports a request that answers with no data, such as a safe-key check: 200 when it went
 * through (an empty 200 body included), 400 with the server's message (for example "安防密码错误"),
 * 500 when a failure carries no body.
 */
public class ActivityResponseCallback extends JsonHttpResponseHandler {

    private final Handler handler;
    private final int arg1;

    public ActivityResponseCallback(Handler handler) {
        this(handler, 0);
    }

    /** arg1 goes with every message, so a receiver can tell this reply from others. */
    protected ActivityResponseCallback(Handler handler, int arg1) {
        this.handler = handler;
        this.arg1 = arg1;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A JSON success with a status other than 200, such as 201, is reported as 400 without a
        // message.
        send(statusCode == 200 ? 200 : 400, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // This overload gets bodies that are not JSON; an empty 200 body lands here and counts as
        // success.
        send(statusCode == 200 ? 200 : 400, statusCode == 200 ? null : responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Logger.info(getClass().getSimpleName(), "onFailure response: " + errorResponse);
        if (errorResponse == null) {
            send(500, null);
        } else {
            // optString gives "" when the body has no message field.
            send(400, errorResponse.optString("message"));
        }
    }

    private void send(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        // Delivered on the handler's thread, so the HTTP callback may run on any thread.
        handler.sendMessage(msg);
    }
}

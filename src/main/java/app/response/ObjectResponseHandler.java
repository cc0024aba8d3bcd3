package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * A reply that carries one object: a 200 body is parsed and posted with the caller's message code;
 * any failure, or a body that does not parse, posts 400 with a message text that is never null.
 */
abstract class ObjectResponseHandler extends JsonHttpResponseHandler {

    private final Handler handler;
    private final int what;

    ObjectResponseHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    /** Turns the reply body into what the screen reads from msg.obj. */
    abstract Object parse(JSONObject response) throws Exception;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info(getClass().getSimpleName(), "onSuccess response: " + response);
        // A non-200 code that reaches onSuccess is handled as a failure with an empty text, and
        // parse never sees that body.
        if (statusCode != 200 || response == null) {
            send(400, "");
            return;
        }
        try {
            // Catching Exception also covers runtime errors from parse, such as a
            // NullPointerException, so a bad body still ends in one 400 message.
            send(what, parse(response));
        } catch (Exception e) {
            Logger.info(getClass().getSimpleName(), "parse failed: " + e);
            send(400, "");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A null text becomes "", keeping obj non-null on every 400.
        send(400, responseString == null ? "" : responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Logger.info(getClass().getSimpleName(), "onFailure response: " + errorResponse);
        // optString gives "" when "message" is missing.
        send(400, errorResponse == null ? "" : errorResponse.optString("message"));
    }

    private void send(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}

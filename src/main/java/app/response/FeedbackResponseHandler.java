/*
 * Maps the reply to a feedback submission onto Handler messages. An accepted JSON reply gives 200,
 * and a refusal gives 400, with the server message as obj when it arrives as JSON. A null or
 * unreadable error body gives 500. A successful body is only logged, so the receiver reads just
 * the what code.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 意见反馈回调
 *
 */
public class FeedbackResponseHandler extends JsonHttpResponseHandler {

    private Handler handler ;

    public FeedbackResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        Message m = Message.obtain();
        m.arg1 = 1;
        // Text-body callbacks carry no parsed message, so only the status decides: 200 counts as
        // success and anything else as 400.
        if (statusCode == 200) {
            m.what = 200;
        } else {
            m.what = 400;
        }
        handler.sendMessage(m);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        try {
            if (null == errorResponse) {
                Logger.info("FeedBackResponseHandler", "response is null!");
                handler.sendEmptyMessage(500);
            } else {
                Logger.info("FeedBackResponseHandler", "onFailure response: " + errorResponse.toString());
                String respCode = errorResponse.optString("code");
                // A missing "message" key throws here, and the catch reports it as 500, not 400.
                String msg = errorResponse.getString("message");
                Message m = Message.obtain();
                m.what = 400;
                m.obj = msg;
                handler.sendMessage(m);
                Logger.info("FeedBackResponseHandler", "fail: response code: " + respCode + "  msg:"
                        + msg);

            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("FeedBackResponseHandler", "respone exception: " + e.toString());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Message m = Message.obtain();
        m.arg1 = 1;
        // A null body gives 500. A non-null body with a non-200 status skips both branches and is
        // sent with what 0 and arg1 1.
        if (null == response) {
            m.what = 500;
        } else if (statusCode != 200) {
        } else {
            Logger.info("FeedBackResponseHandler", "onSuccess response: " + response.toString());
            // The body is only logged; the receiver gets no obj.
            m.what = 200;
        }
        handler.sendMessage(m);
    }
}

/*
 * Reports the reply to a temporary fence setting to a Handler and copies the constructor's arg1
 * into every message built in this class. onSuccess sends 200 without reading the body. JSON error
 * bodies become 400 with errorCode as obj, and a null error body becomes 500. Text-body callbacks
 * map status 200 to 200 and any other status to 400.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * @description 围栏功能临时处理的handler
 *
 */
public class FenceTempSettingResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    private int arg1Value ;
    public FenceTempSettingResponseHandler(Handler handler, int arg1) {
        this.handler = handler;
        this.arg1Value = arg1;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        Message m = Message.obtain();
        m.arg1 = arg1Value ;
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
        Logger.info("FenceTempSettingResponseHandler", "onFailure response: " + errorResponse);
        // obtainMessage binds the message to this Handler, so sendToTarget below delivers it.
        Message m = handler.obtainMessage();
        m.arg1 = arg1Value ;
        if (null == errorResponse) {
            Logger.info("FenceTempSettingResponseHandler", "response is null!");
            m.what = 500;
        } else {
            String respCode = errorResponse.optString("code");
            String msg = errorResponse.optString("message");
            // optString returns empty strings instead of throwing, so a body without these keys
            // still yields 400 with an empty obj.
            String msg1 = errorResponse.optString("errorCode");
            m.what = 400;
            m.obj = msg1;
            Logger.info("FenceTempSettingResponseHandler", "fail: response code: " + respCode + "  msg:"
                    + msg + " errorCode:" + msg1);

        }
        m.sendToTarget();

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("FenceTempSettingResponseHandler", "onSuccess response: " + response);
        Message m = Message.obtain();
        m.arg1 = arg1Value ;
        // Nothing in the body or the status is checked here; every call to onSuccess is reported
        // as 200.
        m.what = 200;
        handler.sendMessage(m);
    }

}

/*
 * Handles one reply of alarm-status polling. A successful reply is parsed into AlarmStatus and
 * sent as what 200. Failures are sent as 400 with the server text or message. The constructor's
 * value goes into arg1 on the messages built here, but not on the empty 500 messages from the
 * catch blocks. Success-path messages are delivered one second late, while failure messages are
 * sent at once.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.AlarmStatus;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Description:轮询安防报警的Handler
 */
public class WarnPushStatusResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    private int argValue ;
    public WarnPushStatusResponseHandler(Handler handler, int arg2) {
        this.handler = handler;
        this.argValue = arg2;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        try {
            Logger.info("CarWarnPushStatusHandler","onFailure: "+responseString);
            // A null text body returns without any message, so the receiver hears nothing for that
            // failure.
            if (null == responseString) {
                return;
            }
            Message m = Message.obtain();
            m.what = 400;
            m.arg1 = argValue;
            m.obj = responseString;
            handler.sendMessage(m);
            Logger.info("CarWarnPushStatusHandler", "fail: response code: " + statusCode + "  msg:"
                    + responseString);
        } catch (Exception e) {
            handler.sendEmptyMessage(500);
            Logger.info("CarWarnPushStatusHandler", "respone exception: " + e.toString());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        try {
            Logger.info("CarWarnPushStatusHandler","onFailure: "+errorResponse);
            if (null == errorResponse) {
                // Message.obtain(handler, what, arg1, arg2) builds a 400 aimed at this Handler,
                // with argValue in arg1 and 0 in arg2.
                handler.sendMessage(Message.obtain(handler, 400, argValue, 0));
                return;
            }
            String errorCode = errorResponse.optString("errorCode");
            String msg = errorResponse.optString("message");
            Message m = Message.obtain();
            m.what = 400;
            m.arg1 = argValue;
            m.obj = msg;
            handler.sendMessage(m);
            Logger.info("CarWarnPushStatusHandler", "fail: response code: " + errorCode + "  msg:"
                    + msg);
        } catch (Exception e) {
            handler.sendEmptyMessage(500);
            Logger.info("CarWarnPushStatusHandler", "respone exception: " + e.toString());
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("CarWarnPushStatusHandler","onSuccess response: "+response);
        Message m = Message.obtain();
        m.arg1 = argValue;
        // A null body or a non-200 status still goes out, with what 0 and argValue in arg1.
        if (null == response || statusCode != 200) {
        } else {
            try {
                m.what = 200;
                // Any exception from AlarmStatus.fromJson switches what to 400 and leaves obj
                // unset.
                AlarmStatus info = AlarmStatus.fromJson(response);
                Logger.info("CarWarnPushStatusHandler","onSuccess CarStatusInfo: "+info);
                m.obj = info;
            } catch (Exception e) {
                e.printStackTrace();
                m.what = 400;
            }
        }
        // sendMessageDelayed queues the message to arrive 1000 ms after this call, whichever what
        // it carries.
        handler.sendMessageDelayed(m,1000);
    }

}

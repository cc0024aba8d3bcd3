/*
 * Reports the result of a verification-code request to a Handler as what codes. Success gives 200
 * with the server message, an error body gives 400 with its message, and a null or unreadable
 * error body gives 500. Messages from onSuccess also carry arg1 1. The text-body failure overload
 * only calls the library default, so those failures send nothing to the Handler.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCodeResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public CheckCodeResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        try {
            // With no JSON body, an empty 500 is sent, which is distinct from the 400 that carries
            // a server message.
            if (null == errorResponse) {
                Logger.info("CheckcodeResponseHandler", "login response is null!");
                handler.sendEmptyMessage(500);
                return;
            }
            Logger.info("CheckcodeResponseHandler", "onFailure response: " + errorResponse.toString());
            String respCode = errorResponse.optString("code");
            // getString throws when "message" is absent, which lands in the catch and sends 500.
            // "code" is read with optString, so its absence only logs an empty string.
            String msg = errorResponse.getString("message");
            Message m = Message.obtain();
            m.what = 400;
            m.obj = msg;
            handler.sendMessage(m);
            Logger.info("CheckcodeResponseHandler", "login fail: response code: " + respCode + "  msg:"
                    + msg);
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("CheckcodeResponseHandler", "login respone exception: " + e.toString());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Message m = Message.obtain();
        m.arg1 = 1;
        // The null check comes first and the status second. A non-null body with a non-200 status
        // skips both branches and is sent with what 0 and arg1 1.
        if (null == response) {
            m.what = 500;
        } else if (statusCode != 200) {
        } else {
            try {
                Logger.info("CheckcodeResponseHandler", "onSuccess response: " + response.toString());
                // A 200 body carries code and message; it reaches the receiver as 200 with the
                // message as obj.
                m.what = 200;
                // If either key is missing, getString throws and what switches to 400. obj stays
                // unset because it is assigned only after both reads.
                String respCode = response.getString("code");
                String msg = response.getString("message");
                m.obj = msg;
                Logger.info("CheckcodeResponseHandler", "sms code sent: response code: " + respCode + "  msg:"
                        + msg);
            } catch (JSONException e) {
                e.printStackTrace();
                m.what = 400;
            }
        }
        handler.sendMessage(m);
    }

}

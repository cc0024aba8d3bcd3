/*
 * Handles the login reply. On status 200 it saves the access token, refresh token, client id, uuid
 * and the whole reply in AppPrefs, hands the token and uuid to the CarApi singleton, then posts an
 * empty 200 message. Failure bodies post 400 with the server message, and a missing body, or one
 * lacking code or message, posts 500.
 */
package app.response;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.util.AppPrefs;
import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import app.common.StringUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseHandler extends JsonHttpResponseHandler {
    private Handler handler;
    /**
     * The context is used only to open AppPrefs when login succeeds.
     */
    private Context context;

    public LoginResponseHandler(Context context, Handler handler) {

        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        try {
            if (null == errorResponse) {
                Logger.info("LoginResponseHandler", "login response is null!");
                handler.sendEmptyMessage(500);
            } else {
                String errorCode = errorResponse.getString("code");
                String message = errorResponse.getString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("LoginResponseHandler", "login fail: response code: " + errorCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("LoginResponseHandler", "login respone exception: " + e.toString());
        }
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (null == response) {
                Logger.info("LoginResponseHandler", "login response is null!");
                handler.sendEmptyMessage(500);
            } else if (statusCode == 200) {

                String token = response.optString("access_token");
                String userId = response.optString("uuid");
                AppPrefs prefs = new AppPrefs(context);
                prefs.setToken(token);
                prefs.setRefreshToken(response.optString("refresh_token"));
                prefs.setClientId(response.optString("client_id"));
                // The stored user id stays as it was unless the reply carries a non-empty uuid,
                // but CarApi below gets the uuid as its session id even when it is empty.
                if (!StringUtils.isEmpty(userId))
                    prefs.setUserId(userId);
                prefs.setTokenJson(response.toString());
                // Prefs are written before CarApi is updated and before the 200 message, so code
                // reacting to that message finds the token both saved and in use.
                CarApi.getInstance().setToken(token);
                CarApi.getInstance().setSessionId(userId);

                handler.sendEmptyMessage(200);
            } else {
                // A non-200 success reply is handled like a failure body; a missing code or
                // message goes to the catch as 500.
                String errorCode = response.getString("code");
                String message = response.getString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("LoginResponseHandler", "login fail: response code: " + errorCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("LoginResponseHandler", "login respone exception: " + e.toString());
        }
    }
}

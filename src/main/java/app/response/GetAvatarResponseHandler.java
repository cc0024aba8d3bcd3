/*
 * Converts a JSON object reply into an ImageItem and posts it to an Android Handler. The uuid
 * field becomes the label, and the code field is decoded from Base64 into a bitmap by CommonUtils.
 * Success is sent with what 200 and the item as obj. An error body is sent with what 400 and its
 * message text, and a missing or malformed body with 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.CommonUtils;
import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.ImageItem;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAvatarResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public GetAvatarResponseHandler(Handler handler) {
        this.handler = handler;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A 200 with a body yields the item and a null body yields 500. Any other status with a
        // body leaves what at 0 with no obj.
        Message msg = Message.obtain();
        if (response == null) {
            msg.what = 500;
        } else {
            if (statusCode == 200) {
                Logger.info("GetAvatarResponseHandler", "onSuccess response: " + response.toString());
                msg.what = 200;
                ImageItem item = new ImageItem();
                item.label = response.optString("uuid");
                item.image = CommonUtils.decodeBase64Bitmap(response.optString("code"));
                msg.obj = item;
            }
        }
        // With a null handler the success callback sends nothing.
        if (handler != null)
            handler.sendMessage(msg);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Logger.info("GetAvatarResponseHandler", "onFailure response: " + (response == null ? "" : response.toString()));
        try {
            if (response == null) {
                Logger.info("GetAvatarResponseHandler", "response is null!");
                handler.sendEmptyMessage(500);
            } else {
                // getString throws JSONException if code or message is absent, which moves the
                // outcome to the catch block and sends an empty 500 instead of 400.
                String messageId = response.getString("code");
                String message =
                        response.getString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("GetAvatarResponseHandler", "login fail: " + "response code: " + messageId + "  msg:" + message);
            }
        } catch (JSONException e) {
            if (handler != null)
                handler.sendEmptyMessage(500);
            Logger.info("GetAvatarResponseHandler", "login respone exception: " + e.toString());

        }
    }


}

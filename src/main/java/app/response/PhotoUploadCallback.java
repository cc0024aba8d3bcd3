package app.response;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The reply to a photo upload: 200 with the stored file's id (a String) in obj, anything else
 * 400. arg1 carries the photo slot the caller passed.
 */
public class PhotoUploadCallback extends JsonHttpResponseHandler {

    private final Handler handler;
    private final int slot;

    public PhotoUploadCallback(Handler handler, int slot) {
        this.handler = handler;
        this.slot = slot;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A null body gives an empty id, so that 400 carries "" in obj, while the two failure
        // methods send null.
        String id = response == null ? "" : response.optString("id");
        // A 200 without an id counts as failure.
        send(statusCode == 200 && !TextUtils.isEmpty(id) ? 200 : 400, id);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.info("PhotoUploadCallback", "upload failed: " + statusCode + " " + responseString);
        send(400, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Logger.info("PhotoUploadCallback", "upload failed: " + statusCode + " " + errorResponse);
        send(400, null);
    }

    private void send(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        // arg1 is set on every message, failures included, so the receiver can tell which slot
        // each reply belongs to while several uploads run.
        msg.arg1 = slot;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}

/*
 * Converts an activity-list reply into DeviceInfo objects for a Handler, copying each activity's
 * fields into DeviceInfo slots. Success sends what 200 with the list as obj, and the list may be
 * empty. An error body sends 400 with the server message. None of the messages here set arg1.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.DeviceInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetActivitiesResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public GetActivitiesResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        // A null error body sends an empty 400 so the handler still hears of the failure.
        if (null == errorResponse) {
            handler.sendEmptyMessage(400);
            return;
        }
        try {
            // The logged code comes from errorCode. Because optString is used, a missing message
            // gives an empty obj rather than an exception.
            String respCode = errorResponse.optString("errorCode");
            String msg = errorResponse.optString("message");
            Message m = Message.obtain();
            m.what = 400;
            m.obj = msg;
            handler.sendMessage(m);
            Logger.info("GetActivitiesResponseHandler", "fail: response code: " + respCode
                    + "  msg:" + msg);
        } catch (Exception e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetActivitiesResponseHandler", "respone exception: " + e.toString());

        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("GetActivitiesResponseHandler", "onSuccess response: " + response);
        Message m = Message.obtain();
        // A null body or a non-200 status sends a message with what 0 and no obj.
        if (null == response || statusCode != 200) {
        } else {
            try {
                m.what = 200;
                List<DeviceInfo> data = new ArrayList<>();
                // If the _embedded or activityResponses key is absent, the list stays empty but
                // 200 is still sent.
                if (response.has("_embedded")) {
                    JSONObject embeddedObj = response.optJSONObject("_embedded");
                    if (embeddedObj.has("activityResponses")) {
                        JSONArray list = embeddedObj.optJSONArray("activityResponses");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject obj = list.getJSONObject(i);
                            DeviceInfo info = new DeviceInfo();
                            // isNull is true both for an absent key and for a JSON null, so either
                            // case stores an empty string.
                            if (!obj.isNull("description")) {
                                info.setDeviceId(obj.optString("description"));
                            } else {
                                info.setDeviceId("");
                            }
                            // The fields map as follows: fileid to firmware version, releasetime
                            // to device name, uri to device model and url to device status. Absent
                            // keys become empty strings through optString.
                            info.setFirmwareVersion(obj.optString("fileid"));
                            info.setDeviceName(obj.optString("releasetime"));
                            info.setDeviceModel(obj.optString("uri"));
                            info.setDeviceStatus(obj.optString("url"));
                            data.add(info);
                        }
                    }
                }
                m.obj = data;
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse exception downgrades the message to 400 and leaves obj unset, because
                // obj is assigned only after the loop.
                m.what = 400;
            }
        }
        handler.sendMessage(m);
    }
}

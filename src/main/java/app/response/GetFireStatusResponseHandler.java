/*
 * Turns a paged JSON object reply holding fire-state history into a list of AlarmRecord objects
 * and posts it to an Android Handler. Records are read from the fireStatusHistories array under
 * _embedded, and field names are remapped: creatTime becomes the start time, fireState the alarm
 * content, id the alarm id, lastModifyTime the end time and vin the alarm type. Success goes out
 * as what 200 with the list as obj. An error body goes out as 400 with its message text.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.AlarmRecord;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFireStatusResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public GetFireStatusResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject response) {
        Logger.info("GetFireStatusResponseHandler", "onSuccess response: " + response);
        Message msg = Message.obtain();
        try {
            // A null body or a status other than 200 leaves what at 0 with no obj.
            if (response != null) {
                if (i == 200) {
                    msg.what = 200;
                    List<AlarmRecord> fireStatusInfos = new ArrayList<AlarmRecord>();
                    // A reply without _embedded, or without fireStatusHistories inside it, is
                    // still a success, sent as what 200 with an empty list.
                    if(response.has("_embedded") && response.optJSONObject("_embedded").has("fireStatusHistories")) {
                        JSONArray jsonArray = response.optJSONObject("_embedded")
                                .optJSONArray("fireStatusHistories");
                        for (int index = 0; index < jsonArray.length(); ++index) {
                            JSONObject obj = jsonArray.getJSONObject(index);
                            AlarmRecord fireStatusInfo = new AlarmRecord();
                            // optLong yields 0 for a missing or non-numeric timestamp and
                            // optString an empty string, so partial records are kept rather than
                            // rejected.
                            fireStatusInfo.setStartTime(obj.optLong("creatTime"));
                            fireStatusInfo.setAlarmContent(obj.optString("fireState"));
                            fireStatusInfo.setAlarmId(obj.optString("id"));
                            fireStatusInfo.setEndTime(obj.optLong("lastModifyTime"));
                            fireStatusInfo.setAlarmType(obj.optString("vin"));
                            fireStatusInfos.add(fireStatusInfo);
                        }
                    }
                    msg.obj = fireStatusInfos;
                }
            }
        } catch (Exception e) {
            // A non-object array element makes getJSONObject throw; the list is then dropped
            // because obj is only set after the loop, and what becomes 400.
            e.printStackTrace();
            msg.what = 400;
        }
        handler.sendMessage(msg);

    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject response) {
        try {
            // A null error body is sent as 400 with no obj.
            if (response != null) {
                // 显示失败信息
                String messageId = response.optString("errorCode");
                String message =
                        response.optString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("GetFireStatusResponseHandler", "fail: " + "response code: " + messageId + "  msg:" + message);
            } else {
                handler.sendEmptyMessage(400);
            }
        } catch (Exception e) {
            // Reached only when building or sending the failure message throws; this fallback
            // carries no text.
            handler.sendEmptyMessage(500);
            Logger.info("GetFireStatusResponseHandler", "respone exception: " + e.toString());

        }
    }
}

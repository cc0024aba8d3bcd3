/*
 * Turns a paged JSON object reply holding alarm history into a list of ReportInfo objects and
 * posts it to an Android Handler. Entries come from the alarmHistories array under _embedded.
 * alarmType becomes the report body, creatTime and lastModifyTime the start and end times, id the
 * report id, and vin the report title. The list is sent with what 200. An error body is sent as
 * 400 with its message text, and an exception while reporting the failure as an empty 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.ReportInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLowpowerAlarmsResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public GetLowpowerAlarmsResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject response) {
        Logger.info("GetLowpowerAlarmsResponseHandler", "onSuccess response: " + response);
        Message msg = Message.obtain();
        try {
            if (response != null) {
                // A null body or any status other than 200 is sent with what 0 and no obj.
                if (i == 200) {
                    msg.what = 200;
                    // Created before the presence check, so a reply lacking _embedded or
                    // alarmHistories still yields what 200 with an empty list rather than no obj.
                    ArrayList<ReportInfo> reportInfos = new ArrayList<ReportInfo>();
                    if(response.has("_embedded") && response.optJSONObject("_embedded").has("alarmHistories")) {
                        JSONArray jsonArray = response.optJSONObject("_embedded")
                                .optJSONArray("alarmHistories");
                        // For an array with two entries the list holds two ReportInfo objects in
                        // the same order; absent fields default to an empty string or 0.
                        for (int index = 0; index < jsonArray.length(); ++index) {
                            JSONObject obj = jsonArray.getJSONObject(index);
                            ReportInfo reportInfo = new ReportInfo();

                            reportInfo.setReportBody(obj.optString("alarmType"));
                            reportInfo.setStartTime(obj.optLong("creatTime"));
                            reportInfo.setReportId(obj.optString("id"));
                            reportInfo.setEndTime(obj.optLong("lastModifyTime"));
                            reportInfo.setReportTitle(obj.optString("vin"));
                            reportInfos.add(reportInfo);
                        }
                    }
                    msg.obj = reportInfos;
                }
            }
        } catch (Exception e) {
            // Any exception, including a non-object entry, leaves obj unset, because the list is
            // attached only after the loop, and sends 400.
            e.printStackTrace();
            msg.what = 400;
        }
        handler.sendMessage(msg);

    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject response) {
        try {
            // Without an error body an empty 400 is sent, so callers waiting on this message still
            // get a reply.
            if (response != null) {
                // 显示失败信息
                String messageId = response.optString("errorCode");
                // optString never throws here, so a non-null body always produces a 400 whose obj
                // is its message text or an empty string.
                String message =
                        response.optString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("GetLowpowerAlarmsResponseHandler", "fail: " + "response code: " + messageId + "  msg:" + message);
            } else {
                handler.sendEmptyMessage(400);
            }
        } catch (Exception e) {
            // Reached only when building or sending the failure message throws; this fallback
            // carries no text.
            handler.sendEmptyMessage(500);
            Logger.info("GetLowpowerAlarmsResponseHandler", "respone exception: " + e.toString());

        }
    }
}

/*
 * Reads four counters from a reminder summary reply and posts them, with a description for each
 * non-zero one, to the Handler given to the constructor inside a StatusCodes object. The
 * StatusCodes fields serve as slots: alarms go to count and countName, fire-state items to status
 * and statusName, questionnaires to level and levelName, and activities to typeCode and typeName.
 * Each onSuccess message is posted one second late, while failures post at once.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.StatusCodes;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class GetReminderTipsResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public GetReminderTipsResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A null error body posts 500.
        if (errorResponse != null) {
            try {
                // optString does not throw, so a failure body without these keys still gives 400
                // with an empty message.
                String errorCode = errorResponse.optString("errorCode");
                String message = errorResponse.optString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("GetReminderTipsResponseHandler", "fail: response code: " + errorCode + "  msg:" + message);
            } catch (Exception e) {
                handler.sendEmptyMessage(500);
                Logger.info("GetReminderTipsResponseHandler", "respone exception: " + e.toString());
            }
        } else {
            handler.sendEmptyMessage(500);
            Logger.info("GetReminderTipsResponseHandler", "fail: response code: " + statusCode + "  error:" + throwable);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("GetReminderTipsResponseHandler", "onSuccess response: " + response);
        Message msg = Message.obtain();

        if (response != null && statusCode == 200) {
            try {
                msg.what = 200;
                StatusCodes statusCodes = new StatusCodes();

                // A counter that is 0 or absent leaves its pair unset. When a counter is non-zero,
                // its content object must be present, or the chained optString call throws and the
                // message becomes 400.
                if (0 != response.optInt("alarmCount")) {
                    statusCodes.setCountName(response.optJSONObject("alarmContent").optString("desciption"));
                    statusCodes.setCount(response.optInt("alarmCount"));
                }

                if (0 != response.optInt("fireStateCount")) {
                    statusCodes.setStatusName(response.optJSONObject("fireStateContent").optString("desciption"));
                    statusCodes.setStatus(response.optInt("fireStateCount"));
                }

                if (0 != response.optInt("quesCount")) {
                    statusCodes.setLevel(response.optInt("quesCount"));
                    statusCodes.setLevelName(response.optJSONObject("quesContent").optString("desciption"));
                }

                if (0 != response.optInt("activityCount")) {
                    statusCodes.setTypeName(response.optJSONObject("activityContent").optString("desciption"));
                    statusCodes.setTypeCode(response.optInt("activityCount"));
                }

                msg.obj = statusCodes;
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = 400;
            }
        }

        // The 1000 ms delay means the receiver gets the message about one second after the reply
        // arrives; a status other than 200 sends what 0 after the same delay.
        handler.sendMessageDelayed(msg,1000);
    }
}

/*
 * Turns the reply to a fence-switch request into a Handler message and parses a TboxPowerInfo on
 * success. Error bodies are inspected further. When errorCode is tbox.not.online and the status is
 * 400, the powerLevel and uuid inside the nested message object decide the outcome, so some of
 * those errors are delivered as 200 with a power-info object. Other error bodies go out as 400
 * with errorCode as obj, and a null error body goes out as 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.CommonUtils;
import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import app.common.StringUtils;

/**
 * @description 围栏开关功能背景的handler
 *
 */
public class FenceSettingResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    public FenceSettingResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        Message m = Message.obtain();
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
        // handler.obtainMessage binds the message to this Handler, which is why sendToTarget below
        // delivers it without naming a target.
        Message m = handler.obtainMessage();
        if (null == errorResponse) {
            Logger.info("FenceSettingResponseHandler", "response is null!");
            m.what = 500;
        } else {
            String respCode = errorResponse.optString("code");
            String msg = errorResponse.optString("message");
            String msg1 = errorResponse.optString("errorCode");
            m.what = 400;
            m.obj = msg1;
            // "message" is read twice: as a string for the log and as an object for powerLevel and
            // uuid. optJSONObject gives null when the value is not an object, which leaves both
            // fields null.
            JSONObject temp = errorResponse.optJSONObject("message");
            String powerLevel = null;
            String uuid = null;
            if ("tbox.not.online".equals(msg1) && statusCode == 400) {
                if (null != temp) {
                    powerLevel = temp.optString("powerLevel");
                    uuid = temp.optString("uuid");
                }
                // For example, powerLevel "4" with uuid "u1" produces what 200 with a
                // TboxPowerInfo holding uuid "u1". The early return skips the later log and the
                // second send.
                if ("4".equals(powerLevel) && !StringUtils.isEmpty(uuid)) {
                    TboxPowerInfo powerInfo = new TboxPowerInfo();
                    powerInfo.setUuid(uuid);
                    m.what = 200;
                    m.obj = powerInfo;
                    m.sendToTarget();
                    return;
                } else if (!StringUtils.isEmpty(powerLevel) && !"null".equals(powerLevel)) {
                    m.arg1 = CommonUtils.parseIntSafe(powerLevel);
                    try {
                        m.arg1 = CommonUtils.parseIntSafe(powerLevel);
                    } catch (Exception e) {
                        m.arg1 = 999 ;
                    }
                } else {
                    m.arg1 = 999;
                }
            }
            Logger.info("FenceSettingResponseHandler", "fail: response code: " + respCode + "  msg:"
                    + msg + " errorCode:" + msg1);

        }
        m.sendToTarget();

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The body is logged before the null check, so a null reply logs as "null".
        Logger.info("FenceSettingResponseHandler", "onSuccess response: " + response);
        Message m = Message.obtain();
        m.arg1 = 1;
        // A null body or a non-200 status sends what 0 with arg1 1 and no obj.
        if (null == response || statusCode != 200) {
        } else {
            try {
                m.what = 200;
                // Any exception from TboxPowerInfo.fromJson turns what back to 400 and leaves obj
                // unset.
                TboxPowerInfo powerInfo = TboxPowerInfo.fromJson(response);
                m.obj = powerInfo;
            } catch (Exception e) {
                e.printStackTrace();
                m.what = 400;
            }
        }
        handler.sendMessage(m);
    }

}

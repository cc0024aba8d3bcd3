/*
 * Parses a parts-list reply, which is a JSON array, into ReservationInfo entries. The entries are
 * wrapped in a PageResult and sent to a Handler as what 200 with arg1 1. Error bodies with a
 * message become 400 carrying that message, and an error body lacking "message" becomes 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.ReservationInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartsListResponseHandler extends JsonHttpResponseHandler {

    /**
     * The log tag comes from the class's simple name and is used for every log line here.
     */
    private static final String tag = PartsListResponseHandler.class.getSimpleName();
    private Handler handler ;

    public PartsListResponseHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * When errorResponse is null, 400 is sent so the caller still learns the request failed.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (null != errorResponse) {
            try {
                Logger.info(tag, "onFailure response: " + errorResponse);
                String respCode = errorResponse.optString("code");
                // getString throws when "message" is absent, which routes to the catch that sends
                // 500.
                String msg = errorResponse.getString("message");
                Message m = Message.obtain();
                m.what = 400;
                m.obj = msg;
                handler.sendMessage(m);
                Logger.info(tag, "et parts list fail: response code: " + respCode + "  msg:"
                        + msg);
            } catch (JSONException e) {
                handler.sendEmptyMessage(500) ;
                Logger.info(tag, "get parts list respone exception: " + e.toString());
            }
        } else {
            handler.sendEmptyMessage(400);
            // throwable is logged here because there is no body to explain the failure.
            Logger.info(tag, "get parts list fail: status code: " + statusCode + "  error: " + throwable);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        Message m = Message.obtain();
        m.arg1 = 1;
        // A null array or a non-200 status sends what 0 with arg1 1 and no obj.
        if (null == response || statusCode != 200) {
        } else {
            try {
                Logger.info(tag, "et parts list onSuccess response: " + response);
                m.what = 200;
                // Only setData is called, so the rest of the PageResult keeps whatever its
                // no-argument constructor sets.
                PageResult result = new PageResult();
                List<ReservationInfo> infoList = ReservationInfo.fromJsonArray(response);
                result.setData(infoList);
                m.obj = result;
            } catch (Exception e) {
                e.printStackTrace();
                m.what = 400;
            }
        }
        handler.sendMessage(m);
    }
}

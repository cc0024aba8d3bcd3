/*
 * Converts the reply to a single-part lookup into a PartsInfo and posts it to a Handler. A 200
 * reply with a body posts what = 200 with the PartsInfo in obj. A JSON error body posts 400 with
 * the server message in obj. A missing error body posts an empty 400. Messages from onSuccess
 * carry arg1 = 1.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.PartsInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * 一种零件的信息
 */
public class PartsSearchResponseHandler extends JsonHttpResponseHandler{
    /**
     * Log tag taken from the simple class name.
     */
    private static final String logTag = PartsSearchResponseHandler.class.getSimpleName();
    private Handler handler;
    
    public PartsSearchResponseHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * A null errorResponse sends an empty 400, so the receiver still gets a callback for that
     * failure.
     */
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Logger.info(logTag, "onFailure response: " + errorResponse);
        if (errorResponse != null) {
            try {
                // optString returns "" for a missing key instead of throwing, so a body without
                // "message" still posts 400, with an empty string in obj. This handler reads
                // "errorCode", not "code".
                String code = errorResponse.optString("errorCode");
                String m = errorResponse.optString("message");
                Message message = Message.obtain();
                message.what = 400;
                message.obj = m;
                handler.sendMessage(message);
                Logger.info(logTag, "et parts list fail: response code: " + code + "  msg:" + m);
            } catch (Exception e) {
                handler.sendEmptyMessage(500);
                Logger.info(logTag, "get parts list respone exception: "+e.toString());
            }
        } else {
            handler.sendEmptyMessage(400);
        }
    }
    
    /**
     * Only status 200 with a non-null body is parsed; otherwise the message still goes out, and
     * the receiver sees what = 0 with obj null.
     */
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info(logTag, "search parts onSuccess response: " + response);
         Message message = Message.obtain();
         message.arg1 = 1;
        if (response != null && (statusCode == 200)) {   
            try {
                message.what = 200;
                PartsInfo p = new PartsInfo();
                p.setBarCode(response.optString("partCode"));
                p.setName(response.optString("partName"));
                // optDouble yields NaN when "sunPrice" is missing or not numeric, and that NaN is
                // stored as the price.
                p.setPrice(response.optDouble("sunPrice"));
                // The "series" value is what fills the detail field.
                p.setDetail(response.optString("series"));
                message.obj = p;
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 400;
            }
        }
        handler.sendMessage(message);
    };
    
}

/*
 * Reads a car-wash level from a JSON reply and sends it to the Handler as a TextHolder in a
 * what-200 message. A failure with a JSON error body sends an empty 400.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.TextHolder;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 洗车信息handler
 */
public class CarWashResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public CarWashResponseHandler(Handler mHandler) {
        this.handler = mHandler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        Logger.info("CarWashResponseHandler", "onFailure: " + (errorResponse == null ? "" : errorResponse.toString()));
        handler.sendEmptyMessage(400);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("CarWashResponseHandler", "onSuccess: " + response);
        try {
            JSONObject dataObj = response.getJSONObject("data");
            // Only the first element of data.list is read. An empty list or a missing data or list
            // key throws JSONException.
            JSONObject listObj = dataObj.getJSONArray("list").getJSONObject(0);
            //获取洗车信息
            TextHolder uh = new TextHolder();
            // For example, a level of "3" yields the text "3洗车".
            uh.text = listObj.getString("level") + "洗车";

            Message m = Message.obtain();
            m.what = 200;
            m.obj = uh;
            handler.sendMessage(m);
        } catch (JSONException e) {
            // A parse failure only prints the stack trace, so the Handler gets no message at all
            // for this reply.
            e.printStackTrace();
        }

    }
}

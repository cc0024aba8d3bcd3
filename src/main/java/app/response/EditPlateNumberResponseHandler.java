/*
 * Delivers the outcome of a plate-number change to a Handler: 200 with the parsed VehicleInfo on
 * success, and 400 or 500 otherwise. Every message is tagged arg1 1. The arg2 given at
 * construction is copied into messages from onSuccess only; failure messages leave arg2 at 0.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.VehicleInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * @description 修改车牌号的handler
 *
 */
public class EditPlateNumberResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;
    private int arg2Value ;
    public EditPlateNumberResponseHandler(Handler handler, int arg2) {
        this.handler = handler;
        this.arg2Value = arg2;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        Message m = Message.obtain();
        m.arg1=1;
        // Text-body callbacks have no parsed body, so only the status decides. 200 counts as
        // success, but no VehicleInfo is attached.
        if (statusCode== 200) {
            m.what = 200;
        } else {
            m.what = 400;
        }
        handler.sendMessage(m);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        Message m = Message.obtain();
        m.arg1 = 1;
        m.what = 400;
        handler.sendMessage(m);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Message m = Message.obtain();
        m.arg1 = 1;
        m.arg2 = arg2Value;
        if (null == response) {
            m.what = 500;
        } else if (statusCode != 200) {
            m.what = 400;
        } else {
            Logger.info("EditPlateNumberResponseHandler", "onSuccess response: " + response.toString());
            // VehicleInfo.fromJson builds the entity from the whole reply object, and the entity
            // becomes obj.
            VehicleInfo info = VehicleInfo.fromJson(response);
            m.obj = info;
            m.what = 200;
        }
        handler.sendMessage(m);
    }
}

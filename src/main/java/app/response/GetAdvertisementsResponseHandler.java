/*
 * Builds the home-page advertisement list as ServiceInfo objects and posts it to a Handler. Two
 * success overloads cover two reply shapes. One is a bare JSON array whose items each carry their
 * own filePrefix. The other is an object with one shared filePrefix plus an items array. Both
 * produce the same kind of list on what 200 with arg1 1. Error bodies give 400 with the server
 * message, and a null or message-less error body gives 500.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import cz.msebera.android.httpclient.Header;

import com.jh.PassengerCarCarNet.entity.ServiceInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 获取首页广告
 *
 */
public class GetAdvertisementsResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public GetAdvertisementsResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        try {
            if (null == errorResponse) {
                Logger.info("GetAdvertisementsResponseHandler", "response is null!");
                handler.sendEmptyMessage(500);
            } else {
                Logger.info("GetAdvertisementsResponseHandler", "onFailure response: "
                        + errorResponse.toString());
                String respCode = errorResponse.optString("code");
                // getString throws when "message" is missing, so that case goes to the catch and
                // becomes 500.
                String msg = errorResponse.getString("message");
                Message m = Message.obtain();
                m.what = 400;
                m.obj = msg;
                handler.sendMessage(m);
                Logger.info("GetAdvertisementsResponseHandler", "fail: response code: " + respCode
                        + "  msg:" + msg);

            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetAdvertisementsResponseHandler", "respone exception: " + e.toString());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        Message m = Message.obtain();
        m.arg1 = 1;
        // A null array gives 500. A non-null array with a non-200 status skips both branches and
        // is sent with what 0 and arg1 1.
        if (null == response) {
            m.what = 500;
        } else if (statusCode != 200) {
        } else {
            try {
                Logger.info("GetAdvertisementsResponseHandler", "onSuccess response: "
                        + response.toString());
                m.what = 200;
                List<ServiceInfo> newList = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.getJSONObject(i);
                    ServiceInfo info = new ServiceInfo();
                    // For example, filePrefix "p" and fileid "f1" give url "p/f1". Missing keys
                    // still keep the slash, so a missing prefix gives "/f1". code takes the item's
                    // url field and title takes its clientid.
                    info.url = obj.optString("filePrefix") + "/" + obj.optString("fileid");
                    info.code = obj.optString("url");
                    info.title = obj.optString("clientid");
                    newList.add(info);
                }
                m.obj = newList;
            } catch (JSONException e) {
                e.printStackTrace();
                m.what = 400;
            }
        }
        handler.sendMessage(m);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Message m = Message.obtain();
        m.arg1 = 1;
        if (null == response) {
            m.what = 500;
        } else if (statusCode != 200) {
        } else {
            try {
                Logger.info("GetAdvertisementsResponseHandler", "onSuccess response: "
                        + response.toString());
                m.what = 200;
                List<ServiceInfo> newList = new ArrayList<>();
                // Unlike the array overload, a missing filePrefix or items key throws here, and
                // the reply becomes 400 with no list.
                String prefixUrl = response.getString("filePrefix");
                JSONArray items = response.getJSONArray("items");
                if (null != items) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject obj = items.getJSONObject(i);
                        ServiceInfo info = new ServiceInfo();
                        // Every item shares one prefix. For example, prefix "p" with fileids "a"
                        // and "b" gives "p/a" and "p/b".
                        info.url = prefixUrl + "/" + obj.optString("fileid");
                        info.code = obj.optString("url");
                        info.title = obj.optString("clientid");
                        newList.add(info);
                    }
                }
                m.obj = newList;
            } catch (JSONException e) {
                e.printStackTrace();
                m.what = 400;
            }
        }
        handler.sendMessage(m);
    }
}

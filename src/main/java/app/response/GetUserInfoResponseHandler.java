/*
 * Parses the current user's profile reply into a CarCardInfo, stores it on the
 * PassengerCarApplication singleton and posts it as what 200 to the Handler given to the
 * constructor. The profile fields go into CarCardInfo slots named for car data, so readers must
 * use the same mapping. A failure body posts 400 with its message, and a missing or unreadable one
 * posts 500.
 */
package app.response;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.CommonUtils;
import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoResponseHandler extends JsonHttpResponseHandler {
    private Handler handler;


    public GetUserInfoResponseHandler(Handler handler) {
        this.handler = handler;

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        try {
            if (null == errorResponse) {
                Logger.info("GetUserInfoResponseHandler", "login response is null!");
                handler.sendEmptyMessage(500);
            } else {
                // getString throws when code or message is absent, so such a body goes to the
                // catch and posts 500.
                String errorCode = errorResponse.getString("code");
                String message = errorResponse.getString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("GetUserInfoResponseHandler", "login fail: response code: " + errorCode + "  msg:" + message);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(500);
            Logger.info("GetUserInfoResponseHandler", "login respone exception: " + e.toString());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
       // The CarCardInfo is built before the branches but is only filled and sent as obj on status
       // 200.
       CarCardInfo user= new CarCardInfo();
        Message msg = Message.obtain();
        if(response != null)
        Logger.debug("GetUserInfoResponseHandler","on success:"+response.toString());
        try {
            if (response == null) {

                msg.what = 500;
            } else if (statusCode == 200) {
                msg.what = 200;
                user.name = response.optString("mobile");
                // optString turns a JSON null into the text null, so it is cleared here. This
                // check ignores case, while the plate and car checks below match exactly.
                if ("null".equalsIgnoreCase(user.name))
                    user.name = "";
                user.brand = response.optString("name");
                // The avatar arrives as Base64 text and is decoded into a Bitmap before it is
                // stored.
                Bitmap bitmap = CommonUtils.decodeBase64Bitmap(response.optString("avatar"));
                user.image = bitmap;
                user.series = response.optString("emergencyContact");
                user.color = response.optString("emergencyContactName");

                user.plateNumber = response.optString("defaultVin");
                user.vin = response.optString("defaultCar");

                user.imageUrl = response.optString("userid");
                user.selected = response.optBoolean("isTuser");

                if (TextUtils.equals("null", user.plateNumber))
                    user.plateNumber = "";
                user.vin = response.optString("defaultCar");

                if (TextUtils.equals("null", user.vin)) {
                    user.vin = "";

                }

                // The user is stored on the application before the message is sent, so the
                // receiver can read it from there as well as from obj.
                PassengerCarApplication.getInstance().setUser(user);
                Logger.logError("GetUserInfoResponseHandler",response.toString());

                msg.obj = user;

            } else {
                // A non-200 success reply missing code or message throws, and the catch below
                // sends 400, not the 500 used on the failure path.
                String errorCode = response.getString("code");
                String message = response.getString("message");
                msg.what = 400;
                msg.obj = message;
                Logger.info("GetUserInfoResponseHandler", "login fail: response code: " + errorCode + "  msg:" + message);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            msg.what = 400;
        }
        handler.sendMessage(msg);
    }
}

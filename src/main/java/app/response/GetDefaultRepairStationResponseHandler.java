/*
 * Stores the default serving station from a JSON object reply in the application singleton and
 * then signals the Handler. The station is not put in the message; the receiver reads it back
 * through PassengerCarApplication after a what 200 arrives.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class GetDefaultRepairStationResponseHandler extends JsonHttpResponseHandler {
    private Handler handler;
    public GetDefaultRepairStationResponseHandler(Handler handler) {
        this.handler=handler;
    }
    @Override
    public void onSuccess(int i, Header[] headers, JSONObject response) {
        Logger.info("GetDefaultRepairStationResponseHandler", "onSuccess response: " + response);
        Message msg = Message.obtain();
        try {
            if (response != null) {
                if (i == 200) {
                    msg.what = 200;
                    // If fromJson throws, the application keeps its previous station and what
                    // becomes 400.
                    final ServingStation servingStation = ServingStation.fromJson(response);
                    PassengerCarApplication.getInstance().setServingStation(servingStation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 400;
        }
        // Sent one second late; a null body or a status other than 200 arrives with what 0.
        handler.sendMessageDelayed(msg, 1000);

    }
}

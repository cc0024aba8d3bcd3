/*
 * Converts the reply to a questionnaire-list request into a list posted to the Handler given to
 * the constructor. Each questionnaire is packed into a VehicleBasic, reusing its vehicle setters
 * as slots, so the receiver has to read the fields back through the matching getters. Success
 * sends 200 with the list, and a failure body sends 400 with its message string.
 */
package app.response;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import cz.msebera.android.httpclient.Header;
import com.jh.PassengerCarCarNet.entity.VehicleBasic;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetQuestionnairesResponseHandler extends JsonHttpResponseHandler {

    private Handler handler;

    public GetQuestionnairesResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // When there is no error body, an empty 400 message is posted so the handler still hears
        // of the failure.
        if (errorResponse != null) {
            try {
                // optString does not throw, so a body without errorCode or message still posts
                // 400, with an empty message.
                String errorCode = errorResponse.optString("errorCode");
                String message = errorResponse.optString("message");
                Message msg = Message.obtain();
                msg.what = 400;
                msg.obj = message;
                handler.sendMessage(msg);
                Logger.info("GetQuestionnairesResponseHandler", "fail: response code: " + errorCode + "  msg:" + message);
            } catch (Exception e) {
                handler.sendEmptyMessage(500);
                Logger.info("GetQuestionnairesResponseHandler", "respone exception: " + e.toString());
            }
        } else {
            handler.sendEmptyMessage(400);
            Logger.info("GetQuestionnairesResponseHandler", "fail: status code: " + statusCode + "  error: " + throwable);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("GetQuestionnairesResponseHandler", "onSuccess response: " + response);
        Message msg = Message.obtain();

        // A null body or a status other than 200 skips parsing and sends what 0 with no obj.
        if (response != null && statusCode == 200) {
            try {
                msg.what = 200;
                VehicleBasic vehicleBasic = null;
                ArrayList<VehicleBasic> vehicleBasicArrayList = new ArrayList<>();

                // With no _embedded object, or no questionnaireResponses inside it, the reply
                // still posts 200 with an empty list.
                if (response.has("_embedded") && response.optJSONObject("_embedded").has("questionnaireResponses")) {

                    JSONArray jsonArray = response.optJSONObject("_embedded").optJSONArray("questionnaireResponses");
                    // getJSONObject throws if an entry is not an object; the catch then sends 400
                    // with obj left null, because the list is only attached after the loop.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Each entry gets a new VehicleBasic; the shared variable only carries the
                        // current one into the list.
                        vehicleBasic = new VehicleBasic();
                        vehicleBasic.setVin(jsonObject.optString("name"));//问卷名称
                        vehicleBasic.setModel(jsonObject.optString("publishTime"));//发布时间
                        vehicleBasic.setEngineNumber(jsonObject.optString("queid")); //问卷id
                        vehicleBasic.setColor(jsonObject.optString("uri")); //问卷url
                        vehicleBasicArrayList.add(vehicleBasic);
                    }
                }
                msg.obj = vehicleBasicArrayList;
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = 400;
            }
        }

        handler.sendMessage(msg);
    }
}

package app.response;

import android.os.Handler;

import com.jh.PassengerCarCarNet.entity.ModelInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A city's weather: 200 with one ModelInfo per day of "data.forecast" (yesterday to the day after
 * tomorrow): name = the weather ("晴"), description = the temperature range, code = the date
 * (yyyy-MM-dd), sort = the temperature now. A failure posts 400.
 */
public class GetWeatherResponseHandler extends ObjectResponseHandler {

    public GetWeatherResponseHandler(Handler handler) {
        super(handler, 200);
    }

    @Override
    Object parse(JSONObject response) throws Exception {
        // A missing data or forecast, or a day missing one of the four keys, throws; the base
        // class then posts 400 and no partial list.
        JSONArray days = response.getJSONObject("data").getJSONArray("forecast");
        ArrayList<ModelInfo> list = new ArrayList<ModelInfo>();
        // The list keeps the server's day order; an empty forecast posts 200 with an empty list.
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.getJSONObject(i);
            ModelInfo info = new ModelInfo();
            info.name = day.getString("weather");
            info.description = day.getString("temperature");
            info.code = day.getString("date");
            info.sort = day.getInt("temp");
            list.add(info);
        }
        return list;
    }
}

package app.response;

import org.json.JSONObject;

/**
 * The result of a remote command: the car, the command type and its result ("" while the car has
 * not answered, "1" done, "0" failed).
 */
public class CarControlResult {

    private String vin;
    private int type;
    private int action;
    private String result;

    /**
     * Missing keys read as "" for vin and result and 0 for type and action, so a reply without
     * "result" looks like one the car has not answered yet.
     */
    public static CarControlResult fromJson(JSONObject json) {
        CarControlResult r = new CarControlResult();
        r.vin = json.optString("vin");
        r.type = json.optInt("type");
        r.action = json.optInt("action");
        r.result = json.optString("result");
        return r;
    }

    public String getVin() {
        return vin;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CarControlResult{vin=" + vin + ", type=" + type + ", action=" + action + ", result=" + result + "}";
    }
}

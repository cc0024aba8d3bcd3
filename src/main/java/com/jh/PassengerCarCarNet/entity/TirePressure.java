/*
 * Converts four raw tyre pressure readings from JSON into doubles, one per wheel. Each key is
 * handled on its own. A missing key leaves its field at 0, and the value 701.25 also sets 0. Any
 * other value is divided by 100 and passed to VehicleState.roundValue with arguments 1 and 4.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class TirePressure {
    public double frPressure;
    public double rrPressure;
    public double flPressure;
    public double rlPressure;

    // 701.25 按无效值处理，记为 0
    public static TirePressure fromJson(JSONObject jsonObject) {
        TirePressure tirePressure = new TirePressure();
        if (jsonObject.has("flTirePres")) {
            // The exact == test works because 701.25 is exactly representable as a double.
            if (jsonObject.optDouble("flTirePres") == 701.25) {
                tirePressure.flPressure = 0;
            } else {
                // Example: a raw 235 becomes 2.35 before it is passed to roundValue.
                tirePressure.flPressure = VehicleState.roundValue((jsonObject.optDouble("flTirePres") / 100), 1, 4);
            }
        }

        if (jsonObject.has("rlTirePres")) {
            if (jsonObject.optDouble("rlTirePres") == 701.25) {
                tirePressure.rlPressure = 0;
            } else {
                tirePressure.rlPressure = VehicleState.roundValue((jsonObject.optDouble("rlTirePres") / 100), 1, 4);
            }
        }

        if (jsonObject.has("frTirePres")) {
            if (jsonObject.optDouble("frTirePres") == 701.25) {
                tirePressure.frPressure = 0;
            } else {
                tirePressure.frPressure = VehicleState.roundValue((jsonObject.optDouble("frTirePres") / 100), 1, 4);
            }
        }


        if (jsonObject.has("rrTirePres")) {
            if (jsonObject.optDouble("rrTirePres") == 701.25) {
                tirePressure.rrPressure = 0;
            } else {
                tirePressure.rrPressure = VehicleState.roundValue((jsonObject.optDouble("rrTirePres") / 100), 1, 4);
            }
        }
        return tirePressure;
    }
}

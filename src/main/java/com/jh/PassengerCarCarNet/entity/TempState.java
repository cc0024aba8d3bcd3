/*
 * Parses temperature readings, keeping the outside and inside values as given and adjusting each
 * of the four tire temperatures. A field whose key is absent stays at 0.0.
 */
package com.jh.PassengerCarCarNet.entity;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 胎温信息
 */
public class TempState {
	public double extTemp;
	public double flTireTemp;
	public double frTireTemp;
	public double inTemp;
	public double rlTireTemp;
	public double rrTireTemp;

	/**
	 * 解析胎温 并进行精度处理
	 */
	public static TempState fromJson(JSONObject obj) {
		TempState state = new TempState();
		if (obj.has("extTemp")) {
			state.extTemp = obj.optDouble("extTemp");
		}
		// A reading of exactly 215 is stored as -40. Any other value is cut to one decimal toward
		// zero, so 36.79 becomes 36.7 and -3.47 becomes -3.4. The same rule repeats for every
		// tire.
		if (obj.has("flTireTemp")) {
			if (obj.optDouble("flTireTemp") == 215) {
				state.flTireTemp = -40;
			} else {
				state.flTireTemp = (VehicleState.roundValue(obj.optDouble("flTireTemp"), 1, BigDecimal.ROUND_DOWN));
			}
		}
		if (obj.has("frTireTemp")) {
			if (obj.optDouble("frTireTemp") == 215) {
				state.frTireTemp = -40;
			} else {
				state.frTireTemp = (VehicleState.roundValue(obj.optDouble("frTireTemp"), 1, BigDecimal.ROUND_DOWN));
			}
		}
		if (obj.has("inTemp")) {
			state.inTemp = obj.optDouble("inTemp");
		}
		if (obj.has("rlTireTemp")) {
			if (obj.optDouble("rlTireTemp") == 215) {
				state.rlTireTemp = -40;
			} else {
				state.rlTireTemp = (VehicleState.roundValue(obj.optDouble("rlTireTemp"), 1, BigDecimal.ROUND_DOWN));
			}
		}
		if (obj.has("rrTireTemp")) {
			if (obj.optDouble("rrTireTemp") == 215) {
				state.rrTireTemp = -40;
			} else {
				state.rrTireTemp = (VehicleState.roundValue(obj.optDouble("rrTireTemp"), 1, BigDecimal.ROUND_DOWN));
			}
		}
		return state;
	}
}

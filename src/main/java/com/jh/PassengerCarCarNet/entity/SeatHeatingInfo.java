/*
 * Reads left and right seat heating and ventilation values from a JSON object whose keys carry an
 * Ins suffix that the fields drop. Each field is set only when its key exists, so an absent key
 * leaves it null, and the getters give read-only access.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class SeatHeatingInfo {
	private String leftSeatHeating;
	private String rightSeatHeating;
	private String leftSeatVentilation;
	private String rightSeatVentilation;

	/**
	 * VehicleState calls this with its otherState object only when leftSeatHeatingIns is present,
	 * yet the three other keys are still checked one by one and may be missing.
	 */
	public static SeatHeatingInfo fromJson(JSONObject obj) {
		SeatHeatingInfo info = new SeatHeatingInfo();
		// leftSeatHeatingIns
		if (obj.has("leftSeatHeatingIns")) {
			info.leftSeatHeating = obj.optString("leftSeatHeatingIns");
		}
		// leftSeatVentilationIns
		if (obj.has("leftSeatVentilationIns")) {
			info.leftSeatVentilation = obj
					.optString("leftSeatVentilationIns");
		}
		// rightSeatHeatingIns
		if (obj.has("rightSeatHeatingIns")) {
			info.rightSeatHeating = obj.optString("rightSeatHeatingIns");
		}
		// rightSeatVentilationIns
		if (obj.has("rightSeatVentilationIns")) {
			info.rightSeatVentilation = obj
					.optString("rightSeatVentilationIns");
		}
		return info;
	}

	/**
	 * @return the leftSeatHeating
	 */
	public String getLeftSeatHeating() {
		return leftSeatHeating;
	}

	/**
	 * @return the rightSeatHeating
	 */
	public String getRightSeatHeating() {
		return rightSeatHeating;
	}

	/**
	 * @return the leftSeatVentilation
	 */
	public String getLeftSeatVentilation() {
		return leftSeatVentilation;
	}

	/**
	 * @return the rightSeatVentilation
	 */
	public String getRightSeatVentilation() {
		return rightSeatVentilation;
	}
}

package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class AirCleanerInfo {
	private String airCleanerStatus;
	private String airPurificationModel;
	private String pmValue;

	/**
	 * obj must not be null. Keys that are missing leave their field null.
	 */
	public static AirCleanerInfo fromJson(JSONObject obj) {
		AirCleanerInfo info = new AirCleanerInfo();
		// str_airCleanerStatus
		if (obj.has("airCleanerStatus")) {
			info.setAirCleanerStatus(obj.optString("airCleanerStatus"));
		}

		// str_airPurificationModel
		if (obj.has("airPurificationModel")) {
			info.setAirPurificationModel(obj.optString("airPurificationModel"));
		}

		// str_pmValue
		if (obj.has("pmValue")) {
			info.setPmValue(obj.optString("pmValue"));
		}
		return info;
	}

	/**
	 * @return the airCleanerStatus
	 */
	public String getAirCleanerStatus() {
		return airCleanerStatus;
	}

	/**
	 * @param airCleanerStatus
	 *            the airCleanerStatus to set
	 */
	public void setAirCleanerStatus(String airCleanerStatus) {
		this.airCleanerStatus = airCleanerStatus;
	}

	/**
	 * @return the airPurificationModel
	 */
	public String getAirPurificationModel() {
		return airPurificationModel;
	}

	/**
	 * @param airPurificationModel
	 *            the airPurificationModel to set
	 */
	public void setAirPurificationModel(String airPurificationModel) {
		this.airPurificationModel = airPurificationModel;
	}

	/**
	 * @return the pmValue
	 */
	public String getPmValue() {
		return pmValue;
	}

	/**
	 * @param pmValue
	 *            the pmValue to set
	 */
	public void setPmValue(String pmValue) {
		this.pmValue = pmValue;
	}
}

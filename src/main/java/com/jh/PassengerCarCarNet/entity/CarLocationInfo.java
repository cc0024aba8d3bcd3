package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class CarLocationInfo {
	private String latitude;
	private String longitude;
	private String workingModel;
	private String sendSucc;
	private String endpointVerification;

	public CarLocationInfo() {
	}

	/**
	 * All values stay strings as sent. Missing keys become empty strings, and no numeric parsing
	 * happens here.
	 */
	public static CarLocationInfo fromJson(JSONObject jsonObj) {

		CarLocationInfo info = new CarLocationInfo();

		// The JSON keys carry a "car" or "conf…" prefix that the field names drop.
		info.setLatitude(jsonObj.optString("carLatitude"));
		info.setLongitude(jsonObj.optString("carLongitude"));
		info.setWorkingModel(jsonObj.optString("carWorkingModel"));
		info.setSendSucc(jsonObj.optString("confCarLocationSendSucc"));
		info.setEndpointVerification(jsonObj.optString("endpointVerification"));

		return info;
	}

	/**
	 * @return the workingModel
	 */
	public String getWorkingModel() {
		return workingModel;
	}

	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the endpointVerification
	 */
	public String getEndpointVerification() {
		return endpointVerification;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param workingModel
	 *            the workingModel to set
	 */
	public void setWorkingModel(String workingModel) {
		this.workingModel = workingModel;
	}

	/**
	 * @param sendSucc
	 *            the sendSucc to set
	 */
	public void setSendSucc(String sendSucc) {
		this.sendSucc = sendSucc;
	}

	/**
	 * @param endpointVerification
	 *            the endpointVerification to set
	 */
	public void setEndpointVerification(String endpointVerification) {
		this.endpointVerification = endpointVerification;
	}
}

package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class TboxPowerInfo {
	private long time;
	private String uuid;
	private String powerLevel;
	
	/**
	 * Missing keys give time 0 and empty strings for uuid and powerLevel.
	 */
	public static TboxPowerInfo fromJson(JSONObject jsonObj) {
		TboxPowerInfo info = new TboxPowerInfo();
		info.setTime(jsonObj.optLong("time"));
		info.setUuid(jsonObj.optString("uuid"));
		info.powerLevel = jsonObj.optString("powerLevel");
		
		return info;
	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @return the powerLevel
	 */
	public String getPowerLevel() {
		return powerLevel;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}

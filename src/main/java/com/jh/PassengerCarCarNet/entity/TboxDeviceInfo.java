/*
 * Carries the string identifiers and status of one tbox device, parsed from JSON, together with
 * the CarInfo it was constructed with.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class TboxDeviceInfo {
	public String sn;// 设备SN码
	public String sim;// SIM卡号码
	public String imsi;// IMSI号
	public String iccid;// ICCID号
	public String manufacturer;// 设备制造商
	public String tboxModel;// 设备型号
	public long createdTime;// 创建时间
	public String editTime;// 编辑时间
	public String pcbSn;// 设备PCB SN
	public String seed;
	public String tboxStatus;// 设备状态
	public String url;// 流量管理页地址

	final CarInfo carInfo;

	public TboxDeviceInfo(CarInfo carInfo) {
		this.carInfo = carInfo;
	}

	/**
	 * Leaves this object untouched and returns a new instance that shares the same carInfo. Absent
	 * string keys become "" and an absent createdTime becomes 0, since optString and optLong
	 * supply those defaults.
	 */
	public TboxDeviceInfo parseJson(JSONObject jsonObj) {
		TboxDeviceInfo info = new TboxDeviceInfo(carInfo);
		info.sn = jsonObj.optString("sn");
		info.sim = jsonObj.optString("sim");
		info.imsi = jsonObj.optString("imsi");
		info.iccid = jsonObj.optString("iccid");
		info.manufacturer = jsonObj.optString("manufacturer");
		info.tboxModel = jsonObj.optString("tboxModel");
		info.createdTime = jsonObj.optLong("createdTime");
		info.editTime = jsonObj.optString("editTime");
		info.pcbSn = jsonObj.optString("pcbSn");
		info.seed = jsonObj.optString("seed");
		info.tboxStatus = jsonObj.optString("tboxStatus");
		info.url = jsonObj.optString("url");

		return info;
	}
}

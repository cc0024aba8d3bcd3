package com.jh.PassengerCarCarNet.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReservationInfo implements Serializable {

	private String reservationType;
	private String reservationTime;
	private long time;
	private String mileage;
	private String dealerCity;
	private long latitude;// 纬度
	private long longitude;// 经度
	private String stationId;
	private String licenseNumber;
	private String vin;
	private String dealerCode;
	private String dealerName;
	private String userMobile;
	private String reservationDate;
	private String userName;
	private String reservationId;

	/**
	 * Missing string keys become empty strings and missing numbers become 0.
	 */
	public static ReservationInfo fromJson(JSONObject jsonObj) {
		ReservationInfo info = new ReservationInfo();
		info.setReservationType(jsonObj.optString("reservationType"));// 预约类型
		info.setReservationTime(jsonObj.optString("reservationTime"));// 预约时间
		info.setTime(jsonObj.optLong("time"));// 记录时间
		info.setDealerCity(jsonObj.optString("dealerCity"));// 城市
		info.setLicenseNumber(jsonObj.optString("licenseNumber"));// 车牌号
		info.setVin(jsonObj.optString("vin"));// VIN
		info.setDealerCode(jsonObj.optString("dealerCode"));// 服务商代码
		info.setUserMobile(jsonObj.optString("userMobile"));// 联系方式
		info.setReservationDate(jsonObj.optString("reservationDate"));// 申请时间
		info.setUserName(jsonObj.optString("userName"));// 用户姓名
		info.setDealerName(jsonObj.optString("dealerName"));// 经销商
		info.setMileage(jsonObj.optString("mileage"));// 里程
		// The JSON key is lowercase "stationid".
		info.setStationId(jsonObj.optString("stationid"));// 维修站id
		info.reservationId = jsonObj.optString("reservationId");// 预约id

		// Coordinates are read with optLong, so a fractional value such as 116.4 is truncated to
		// 116 and a missing one becomes 0.
		info.setLongitude(jsonObj.optLong("longitude"));
		info.setLatitude(jsonObj.optLong("latitude"));

		return info;
	}

	/**
	 * Returns a raw list of ReservationInfo in array order, and an empty list for an empty array.
	 */
	public static ArrayList fromJsonArray(JSONArray jsonArray) {
		ArrayList<ReservationInfo> reservations = new ArrayList<ReservationInfo>();
		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			// A non-object element passes null to fromJson, which throws on its first optString.
			reservations.add(fromJson(jsonArray.optJSONObject(i)));
		}
		return reservations;
	}

	/**
	 * One reservation, whatever reply it came in: the records screen removes the deleted one
	 * that the delete reply names.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof ReservationInfo
				&& TextUtils.equals(reservationId, ((ReservationInfo) other).reservationId);
	}

	@Override
	public int hashCode() {
		return reservationId == null ? 0 : reservationId.hashCode();
	}

	/**
	 * @return the reservationId, which deleteReservation takes
	 */
	public String getReservationId() {
		return reservationId;
	}

	/**
	 * @return the reservationTime
	 */
	public String getReservationTime() {
		return reservationTime;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * @param reservationType the reservationType to set
	 */
	public void setReservationType(String reservationType) {
		this.reservationType = reservationType;
	}

	/**
	 * @return the time
	 */
	public long getTime() {
		return time;
	}

	/**
	 * @param reservationTime the reservationTime to set
	 */
	public void setReservationTime(String reservationTime) {
		this.reservationTime = reservationTime;
	}


	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the mileage
	 */
	public String getMileage() {
		return mileage;
	}

	/**
	 * @param mileage the mileage to set
	 */
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(long latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the dealerCity
	 */
	public String getDealerCity() {
		return dealerCity;
	}

	/**
	 * @param dealerCity
	 *            the dealerCity to set
	 */
	public void setDealerCity(String dealerCity) {
		this.dealerCity = dealerCity;
	}

	/**
	 * @return the licenseNumber
	 */
	public String getLicenseNumber() {
		return licenseNumber;
	}

	/**
	 * @param licenseNumber the licenseNumber to set
	 */
	public void setLicenseNumber(String licenseNumber) {
		this.licenseNumber = licenseNumber;
	}

	/**
	 * @return the userMobile
	 */
	public String getUserMobile() {
		return userMobile;
	}

	/**
	 * @param vin the vin to set
	 */
	public void setVin(String vin) {
		this.vin = vin;
	}

	/**
	 * @return the reservationDate
	 */
	public String getReservationDate() {
		return reservationDate;
	}

	/**
	 * @param dealerCode the dealerCode to set
	 */
	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userMobile the userMobile to set
	 */
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	/**
	 * @return the dealerName
	 */
	public String getDealerName() {
		return dealerName;
	}

	/**
	 * @param reservationDate the reservationDate to set
	 */
	public void setReservationDate(String reservationDate) {
		this.reservationDate = reservationDate;
	}

	/**
	 * @return the stationId
	 */
	public String getStationId() {
		return stationId;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the longitude
	 */
	public long getLongitude() {
		return longitude;
	}

	/**
	 * @param dealerName the dealerName to set
	 */
	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	/**
	 * @return the latitude
	 */
	public long getLatitude() {
		return latitude;
	}

	/**
	 * @param stationId
	 *            the stationId to set
	 */
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

}

/*
 * Carries one traffic violation record (vin, plate, place, coordinates, image link, violation
 * type, penalty points and fine) and lets it pass between Android components as a Parcelable.
 * writeToParcel flattens the nine fields in a fixed order, and IllegalInfoCreator, reached through
 * CREATOR, rebuilds an instance by reading them back in that same order.
 */
package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IllegalInfo implements Parcelable {

	/**
	 * Android looks up this static CREATOR field when unparcelling, so it must stay public, static
	 * and non-null.
	 */
	public static final Creator CREATOR = new IllegalInfoCreator();

	/** 车辆识别代号 */
	private String vin;

	/** 车牌号 */
	private String plateNumber;

	/** 车辆地址 */
	private String location;

	/** 车辆违章地，纬度 */
	private double latitude;

	/** 车辆违章地，经度 */
	private double longitude;

	/** 违章图片链接 */
	private String imageUrl;

	/** 车辆违章类型 */
	private int illegalType;

	/** 车辆违章-扣分 */
	private int fineScore;

	/** 车辆违章-罚款 */
	private int fine;

	public IllegalInfo() {}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match the read order in parseIllegalInfo exactly; reordering or
	 * adding a field on only one side shifts every later read.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeString(vin);
		parcel.writeString(plateNumber);
		parcel.writeString(location);
		parcel.writeDouble(latitude);
		parcel.writeDouble(longitude);
		parcel.writeString(imageUrl);
		parcel.writeInt(illegalType);
		parcel.writeInt(fineScore);
		parcel.writeInt(fine);
	}

	public String getVin() {
		return vin;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setIllegalType(int illegalType) {
		this.illegalType = illegalType;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setFineScore(int fineScore) {
		this.fineScore = fineScore;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setFine(int fine) {
		this.fine = fine;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getIllegalType() {
		return illegalType;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getFineScore() {
		return fineScore;
	}

	public int getFine() {
		return fine;
	}

	public String getLocation() {
		return location;
	}
}

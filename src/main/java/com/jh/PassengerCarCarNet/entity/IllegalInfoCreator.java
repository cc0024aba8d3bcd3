/*
 * Rebuilds IllegalInfo objects from a Parcel and allocates typed arrays for them, serving as
 * IllegalInfo's CREATOR.
 */
package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IllegalInfo CREATOR，Parcelable子类实现
 *
 */
class IllegalInfoCreator implements Parcelable.Creator {

	@Override
	public IllegalInfo createFromParcel(Parcel parcel) {
		return parseIllegalInfo(parcel);
	}

	/**
	 * Reads strings, doubles and ints in the same sequence IllegalInfo.writeToParcel writes them:
	 * vin, plate, location, latitude, longitude, image URL, type, points, fine.
	 */
	public IllegalInfo parseIllegalInfo(Parcel parcel) {
		IllegalInfo illegalInfo = new IllegalInfo();
		illegalInfo.setVin(parcel.readString());
		illegalInfo.setPlateNumber(parcel.readString());
		illegalInfo.setLocation(parcel.readString());
		illegalInfo.setLatitude(parcel.readDouble());
		illegalInfo.setLongitude(parcel.readDouble());
		illegalInfo.setImageUrl(parcel.readString());
		illegalInfo.setIllegalType(parcel.readInt());
		illegalInfo.setFineScore(parcel.readInt());
		illegalInfo.setFine(parcel.readInt());
		return illegalInfo;
	}

	@Override
	public IllegalInfo[] newArray(int size) {
		return newIllegalInfoArray(size);
	}

	public IllegalInfo[] newIllegalInfoArray(int size) {
		return new IllegalInfo[size];
	}
}

package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A vehicle of the fleet map's list, handed between its screens under the extra "vechicle".
 * Only the fields VehicleInfoCreator reads travel in the parcel.
 */
public class VechicleInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new VehicleInfoCreator();

	/**
	 * number, phone, avgFuel and runtime are not parceled, so they arrive as null after the trip.
	 */
	public String title;
	public int status;
	public String name;
	public String number;
	public String model;
	public String vin;
	public String phone;
	public String phoneNumber;
	public int speed;
	public String avgFuel;
	public String runtime;

	@Override
	public int describeContents() {
		return 0;
	}

	/** Written in the order VehicleInfoCreator reads. */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Reordering, adding or retyping a field here needs the same change in VehicleInfoCreator,
		// or every later field reads shifted data.
		dest.writeString(title);
		dest.writeString(name);
		dest.writeString(vin);
		dest.writeInt(status);
		dest.writeString(model);
		dest.writeInt(speed);
		dest.writeString(phoneNumber);
	}
}

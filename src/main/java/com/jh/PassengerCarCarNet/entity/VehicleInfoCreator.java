/*
 * Rebuilds VechicleInfo objects from a Parcel for Android's Parcelable mechanism. It uses the raw
 * Creator interface, so the overrides return Object and hand off to the typed helpers.
 */
package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;

class VehicleInfoCreator implements Parcelable.Creator {
    public VechicleInfo createVechicleInfo(Parcel paramParcel) {
        VechicleInfo localVechicleInfo = new VechicleInfo();
        // Parcel values are positional, so these seven reads (five strings and two ints) must stay
        // in exactly the order the fields were written.
        localVechicleInfo.title = paramParcel.readString();
        localVechicleInfo.name = paramParcel.readString();
        localVechicleInfo.vin = paramParcel.readString();
        localVechicleInfo.status = paramParcel.readInt();
        localVechicleInfo.model = paramParcel.readString();
        localVechicleInfo.speed = paramParcel.readInt();
        localVechicleInfo.phoneNumber = paramParcel.readString();
        return localVechicleInfo;
    }

    public VechicleInfo[] createArray(int size) {
        return new VechicleInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createVechicleInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}

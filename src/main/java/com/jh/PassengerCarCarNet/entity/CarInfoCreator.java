/*
 * Supplies the Parcelable.Creator for CarInfo through the raw interface, so both overrides return
 * Object and hand off to the typed helpers.
 */
package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;

class CarInfoCreator implements Parcelable.Creator {

    /**
     * Reads nothing from the parcel; each call returns a newly constructed CarInfo.
     */
    public CarInfo createCarInfo(Parcel paramParcel) {
        return new CarInfo();
    }

    public CarInfo[] createArray(int paramInt) {
        return new CarInfo[paramInt];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createCarInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}

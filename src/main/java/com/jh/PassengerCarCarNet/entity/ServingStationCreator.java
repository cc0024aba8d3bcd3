package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ServingStation CREATOR，Parcelable子类实现
 *
 */
class ServingStationCreator implements Parcelable.Creator {

    /**
     * Rebuilds a ServingStation from a parcel written by ServingStation.writeToParcel.
     */
    @Override
    public ServingStation createFromParcel(Parcel parcel) {
        return parseServingStation(parcel);
    }

    /**
     * Parse serving station serving station.
     *
     * @param parcel the parcel
     * @return the serving station
     */
    public ServingStation parseServingStation(Parcel parcel) {
        // Assigns the public fields directly in write order: four strings, two doubles, then four
        // strings. rating and distance are never read.
        ServingStation servingStation = new ServingStation();
        servingStation.stationId = parcel.readString();
        servingStation.stationName = parcel.readString();
        servingStation.address = parcel.readString();
        servingStation.stationType = parcel.readString();
        servingStation.latitude = parcel.readDouble();
        servingStation.longitude = parcel.readDouble();
        servingStation.phone = parcel.readString();
        servingStation.openTime = parcel.readString();
        servingStation.photo = parcel.readString();
        servingStation.businessHours = parcel.readString();
        return servingStation;
    }

    @Override
    public ServingStation[] newArray(int size) {
        return newServingStationArray(size);
    }

    /**
     * New serving station array serving station [ ].
     *
     * @param size the size
     * @return the serving station [ ]
     */
    public ServingStation[] newServingStationArray(int size) {
        // Returns an array of the given size with every slot null.
        return new ServingStation[size];
    }
}

package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PartsInfo CREATOR，Parcelable子类实现
 *
 */
class PartsInfoCreator implements Parcelable.Creator {

    /**
     * Rebuilds a PartsInfo from a parcel written by PartsInfo.writeToParcel.
     */
    @Override
    public PartsInfo createFromParcel(Parcel parcel) {
        return parsePartsInfo(parcel);
    }

    /**
     * Parse parts info parts info.
     *
     * @param parcel the parcel
     * @return the parts info
     */
    public PartsInfo parsePartsInfo(Parcel parcel) {
        // The order is uuid, detail, picture, name, price, barCode, selfLink, createTime, matching
        // the writes in PartsInfo.writeToParcel.
        PartsInfo partsInfo = new PartsInfo();
        partsInfo.setUuid(parcel.readString());
        partsInfo.setDetail(parcel.readString());
        partsInfo.setPicture(parcel.readString());
        partsInfo.setName(parcel.readString());
        partsInfo.setPrice(parcel.readDouble());
        partsInfo.setBarCode(parcel.readString());
        partsInfo.setSelfLink(parcel.readString());
        partsInfo.setCreateTime(parcel.readLong());
        return partsInfo;
    }

    @Override
    public PartsInfo[] newArray(int size) {
        return newPartsInfoArray(size);
    }

    /**
     * New parts info array parts info [ ].
     *
     * @param size the size
     * @return the parts info [ ]
     */
    public PartsInfo[] newPartsInfoArray(int size) {
        // Returns an array of the given size with every slot null.
        return new PartsInfo[size];
    }
}

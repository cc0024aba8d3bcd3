package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for AMap's search SDK (its servers can't be had): a place found by
 * com.amap.api.services.poisearch.PoiSearch, with its position, its title, and the city code and
 * district name of the search. It is Parcelable because a chosen place is passed back as an
 * Intent extra.
 */
public class PoiItem implements Parcelable {
    private final LatLonPoint point;
    private final String title;
    private final String cityCode;
    private final String adName;

    public PoiItem(LatLonPoint point, String title, String cityCode, String adName) {
        this.point = point;
        this.title = title;
        this.cityCode = cityCode;
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdName() {
        return adName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(point.getLatitude());
        out.writeDouble(point.getLongitude());
        out.writeString(title);
        out.writeString(cityCode);
        out.writeString(adName);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            LatLonPoint point = new LatLonPoint(in.readDouble(), in.readDouble());
            return new PoiItem(point, in.readString(), in.readString(), in.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}

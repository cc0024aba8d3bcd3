package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.LatLng;

import org.json.JSONObject;

/**
 * @ClassName: ServingStation
 * @Description: 维修站所有信息
 */public class ServingStation implements Parcelable {

    public static final Creator CREATOR = new ServingStationCreator();
    /**维修站Id. */
    public String stationId;
    /**维修站名字*/
    public String stationName;
    /**地址*/
    public String address;
    /**维修站类型*/
    public String stationType;
    /**纬度*/
    public double latitude;
    /**经度*/
    public double longitude;
    /**联系方式*/
    public String phone;
    /**开业时间*/
    public String openTime;
    /**照片*/
    public String photo;
    /**业务时间*/
    public String businessHours;
    /**评价*/
    public String rating;
    /**距离*/
    public String distance;

    /**
     * Cached position built lazily from latitude and longitude on first use.
     */
    private LatLng latLng;

    /**
     * 实例化ServingStation
     */
    public ServingStation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match ServingStationCreator.parseServingStation. rating and distance are
     * not written, so they come back null after a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(stationId);
        parcel.writeString(stationName);
        parcel.writeString(address);
        parcel.writeString(stationType);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(phone);
        parcel.writeString(openTime);
        parcel.writeString(photo);
        parcel.writeString(businessHours);
    }

    /**
     * Gets address.
     *
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets address.
     *
     * @param address the address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Sets phone.
     *
     * @param phone the phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Sets stationId id.
     *
     * @param stationId the stationId id
     */
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * Gets station name.
     *
     * @return the station name
     */

    public String getStationName() {
        return stationName;
    }

    /**
     * Sets station name.
     *
     * @param stationName the station name
     */
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * 获取纬度.
     *
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 设置纬度.
     *
     * @param latitude New Latitude
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 获取经度.
     *
     * @return the longitude
     */

    public double getLongitude() {
        return longitude;
    }

    /**
     * 设置经度.
     *
     * @param longitude New Longitude
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }



    /**
     * 获取纬度&经度.
     *
     * @return the latitude and longitude
     */
    public LatLng getLatLng() {
        // The cache is filled once and never rebuilt, so a later setLatitude or setLongitude does
        // not change the returned LatLng.
        if(latLng == null){
            latLng = new LatLng(latitude,longitude);
        }
        return latLng;
    }

    /**
     * Only id, address, name, coordinates and phone are read; other fields stay null. A missing
     * latitude or longitude gives NaN from optDouble, not 0.
     */
    public static ServingStation fromJson(JSONObject object) {
        ServingStation station = new ServingStation();
        station.setStationId(object.optString("stationid"));
        station.setAddress(object.optString("address"));
        station.setStationName(object.optString("stationName"));
        station.setLatitude(object.optDouble("latitude"));
        station.setLongitude(object.optDouble("longitude"));
        station.setPhone(object.optString("phone"));
        return station;
    }
}

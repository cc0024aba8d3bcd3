package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The type Parts info.
 *
 * @ClassName: PartsInfo
 * @Description: 配件信息
 */
public class PartsInfo implements Parcelable {

    public static final Creator CREATOR = new PartsInfoCreator();

    /**
     * 配件id.
     */
    private String uuid;
    /**
     * 配件名字.
     */
    private String name;
    /**
     * 配件价格.
     */
    private double price;
    /**
     * 配件描述.
     */
    private String detail;
    /**
     * 配件图片.
     */
    private String picture;
    /**
     * 配件条形码.
     */
    private String barCode;
    /**
     * 创建时间.
     */
    private long createTime;
    /**
     * 配件重定向链接.
     */
    private String selfLink;

    /**
     * 实例化PartsInfo
     */
    public PartsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reading side is PartsInfoCreator.parsePartsInfo, which reads the same eight values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(uuid);
        parcel.writeString(detail);
        parcel.writeString(picture);
        parcel.writeString(name);
        parcel.writeDouble(price);
        parcel.writeString(barCode);
        // selfLink comes before createTime here, and the reader keeps the same order.
        parcel.writeString(selfLink);
        parcel.writeLong(createTime);
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets price.
     *
     * @param price the price
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Sets create time.
     *
     * @param createTime the create time
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets price.
     *
     * @return the price
     */
    public double getPrice() {
        return price;
    }

    /**
     * Sets uuid.
     *
     * @param uuid the uuid
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 获取配件描述.
     *
     * @return the detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * Sets picture.
     *
     * @param picture the picture
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Gets picture.
     *
     * @return Picture
     */
    public String getPicture() {
        return picture;
    }

    /**
     * Sets bar code.
     *
     * @param barCode the bar code
     */
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Sets detail.
     *
     * @param detail the detail
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Sets self link.
     *
     * @param selfLink the self link
     */
    public void setSelfLink(String selfLink) {
        this.selfLink = selfLink;
    }

    /**
     * The label "selftLink" is printed as it stands.
     */
    @Override
    public String toString() {
        return "PartsInfo [uuid=" + uuid + ", name=" + name + ", price="
                + price + ", detail=" + detail + ", picture=" + picture
                + ", barCode=" + barCode + ", createTime=" + createTime
                + ", selftLink=" + selfLink + "]";
    }

}

package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class UseCarValDetailInfo {
    private String carId;
    private String address;
    private long createTime;
    private double dealerPrice;
    private double todayPrice;
    private int mileage;

    /**
     * Every field is optional. Missing strings become empty and missing longs and ints become 0.
     */
    public static UseCarValDetailInfo fromJson(JSONObject jsonObj) {
        UseCarValDetailInfo info = new UseCarValDetailInfo();
        info.setAddress(jsonObj.optString("address"));
        // The JSON key is lowercase "carid", unlike the field name.
        info.setCarId(jsonObj.optString("carid"));
        info.setCreateTime(jsonObj.optLong("createTime"));
        // optDouble returns NaN, not 0, when "dealerPrice" is absent or not numeric.
        info.setDealerPrice(jsonObj.optDouble("dealerPrice"));
        info.setMileage(jsonObj.optInt("mileage"));
        // As with dealerPrice, a missing "todayPrice" becomes NaN.
        info.setTodayPrice(jsonObj.optDouble("todayPrice"));
        return info;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param dealerPrice the dealerPrice to set
     */
    public void setDealerPrice(double dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    /**
     * @param mileage the mileage to set
     */
    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * @param carId the carId to set
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * @return the createTime
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * @param todayPrice the todayPrice to set
     */
    public void setTodayPrice(double todayPrice) {
        this.todayPrice = todayPrice;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return the dealerPrice
     */
    public double getDealerPrice() {
        return dealerPrice;
    }

    /**
     * @return the todayPrice
     */
    public double getTodayPrice() {
        return todayPrice;
    }

    /**
     * @return the mileage
     */
    public int getMileage() {
        return mileage;
    }

    /**
     *
     * （非 Javadoc）
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // NaN prices print as "NaN" here.
        return "UseCarValDetailInfo [carId=" + carId + ", address=" + address + ", createTime=" + createTime + ", dealerPrice=" + dealerPrice + ", todayPrice=" + todayPrice + ", mileage=" + mileage + "]";
    }

}

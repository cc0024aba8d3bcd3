/*
 * Vehicle record built from server JSON: fromJson reads each key with opt lookups, falls back from
 * carid to vin for the id, takes the link from _links.car.href and hands psgcarTbox to
 * TboxDeviceInfo, and fromJsonArray applies it to every array index. Several accessors turn the
 * literal text "null" into an empty string. It implements Parcelable, with CREATOR supplied by
 * CarInfoCreator.
 */
package com.jh.PassengerCarCarNet.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import app.util.JsonUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆的基本信息
 */
public class CarInfo implements Parcelable{

    /**车辆id*/
    private String carId;
    /**车辆设备sim号*/
    private String sim;
    /**车辆品牌模型*/
    private String brandModel;
    /**车牌号码*/
    private String plateNumber;

    /**
     * Vehicle picture value, read from the "psgcarPicture" key.
     */
    private String psgcarPicture;
    /**车牌颜色*/
    private String plateColor;
    /**设备型号*/
    private String demio;
    /**车辆重定向*/
    private String carLink;
    /**绑定维修站编号*/
    private String repairStationId;
    /**车辆绑定的设备信息*/
    private TboxDeviceInfo tbox;

    /**
     * Configuration, window and model codes, copied as strings from JSON keys with the same names.
     */
    private String configCode;
    private String configName;
    private String fallWinFun;
    private String modelCode;

    public CarInfo() {}

    public static CarInfo fromJson(JSONObject object){
        CarInfo info = new CarInfo();
        info.setCarId(object.optString("carid"));
        // An empty or missing carid falls back to the vin key, so the id is "" only when both are
        // empty.
        if (TextUtils.isEmpty(info.getCarId())) {
            info.setCarId(object.optString("vin"));
        }
        info.setSim(object.optString("sim"));
        info.setBrandModel(object.optString("brandModel"));
        info.setDemio(object.optString("demio"));
        info.setPlateColor(object.optString("plateColor"));
        info.setPlateNumber(object.optString("plateNumber"));
        info.setPsgcarPicture(object.optString("psgcarPicture"));
        info.setFallWinFun(object.optString("fallWinFun"));
        info.setConfigCode(object.optString("configCode"));
        info.setConfigName(object.optString("configName"));
        info.setModelCode(object.optString("modelCode"));
        // isNull is true for a missing key or a JSON null, so repairStationId stays null unless
        // the server sends a value.
        if(!object.isNull("repairstationid")){
            info.setRepairStationId(object.optString("repairstationid"));
        }
        JSONObject linkO = object.optJSONObject("_links");
        // carLink is set only when _links is an object; JsonUtils.optNestedString does the nested
        // lookup of car, then href.
        if(linkO != null){
            info.setCarLink(JsonUtils.optNestedString(linkO,"car","href"));
        }
        // The tbox is constructed with this CarInfo before parsing; on a JSONException the trace
        // is printed and tbox stays null.
        if(!object.isNull("psgcarTbox")){
            try {
                info.setTbox(new TboxDeviceInfo(info).parseJson(object.getJSONObject("psgcarTbox")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }


    /**
     * Returns one CarInfo per index, in array order; an empty array gives an empty list.
     */
    public static ArrayList<CarInfo> fromJsonArray(JSONArray jsonArray) {
        ArrayList<CarInfo> carInfos = new ArrayList<>();
        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            carInfos.add(fromJson(jsonArray.optJSONObject(i)));
        }
        return carInfos;
    }

    public String getCarId() {
        return carId;
    }

    public void setTbox(TboxDeviceInfo tbox) {
        this.tbox = tbox;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * Also rewrites the stored field, so the text "null" is cleared for later reads and for
     * toString.
     */
    public String getPlateNumber() {
        if (TextUtils.equals("null", plateNumber)) {
            plateNumber = "";
        }
        return plateNumber;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    /**
     * Hides the text "null" on read without changing the field.
     */
    public String getDemio() {
        if (TextUtils.equals("null", demio)) {
            return "";
        }
        return demio;
    }

    /**
     * Stores "" instead of the text "null", keeping the field and the getter consistent.
     */
    public void setPlateNumber(String plateNumber) {
        if (TextUtils.equals("null", plateNumber)) {
            plateNumber = "";
        }
        this.plateNumber = plateNumber;
    }

    public TboxDeviceInfo getTbox() {
        return tbox;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRepairStationId() {
        return repairStationId;
    }

    public void setPsgcarPicture(String psgcarPicture) {
        this.psgcarPicture = psgcarPicture;
    }

    public String getPsgcarPicture() {
        return psgcarPicture;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setDemio(String demio) {
        this.demio = TextUtils.equals("null", plateNumber) ? "" : demio;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setCarLink(String carLink) {
        this.carLink = carLink;
    }

    /**
     * Same "null"-to-empty rule as setPlateNumber.
     */
    public void setBrandModel(String brandModel) {
        this.brandModel = TextUtils.equals("null", brandModel) ? "" : brandModel;
    }

    public void setRepairStationId(String repairStationId) {
        this.repairStationId = repairStationId;
    }

    public void setFallWinFun(String fallWinFun) {
        this.fallWinFun = fallWinFun;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     * Leaves out the tbox and the config, window and model code fields.
     */
    @Override
    public String toString() {
        return "CarInfo [carId=" + carId + ", sim=" + sim + ", brandModel="
                + brandModel + ", plateNumber=" + plateNumber + ", plateColor="
                + plateColor + ", psgcarPicture=" + psgcarPicture + ", demio="
                + demio + ", carLink=" + carLink + ", repairstationid="
                + repairStationId + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    public static final Creator CREATOR = new CarInfoCreator();
}

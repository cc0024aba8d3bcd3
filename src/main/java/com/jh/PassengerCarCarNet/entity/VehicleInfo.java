/*
 * Copies nine vehicle registration and profile strings from a JSON object into a VehicleInfo
 * through setters; only plateNumber can be read back through a getter.
 */
package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

public class VehicleInfo {
    private String xuni05;
    private String plateNumber;
    private String plateColor;
    private String vehicleNumber;
    private String brandModel;
    private String sim;
    private String pictureUrl;
    private String repairStationId;
    private String demio;


    /**
     * Every field uses optString, so a missing key yields an empty string and absent data never
     * makes parsing throw. The order of the setter calls does not matter, since each writes a
     * separate field.
     */
    public static VehicleInfo fromJson(JSONObject jsonObject) {
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.setBrandModel(jsonObject.optString("brandModel"));
        vehicleInfo.setDemio(jsonObject.optString("demio"));
        vehicleInfo.setPlateColor(jsonObject.optString("plateColor"));
        vehicleInfo.setPlateNumber(jsonObject.optString("plateNumber"));
        // Two fields are read under different key names: pictureUrl from "psgcarPicture", and
        // repairStationId from the all-lowercase "repairstationid". Renaming either field does not
        // change the key it is read from.
        vehicleInfo.setPictureUrl(jsonObject.optString("psgcarPicture"));
        vehicleInfo.setRepairStationId(jsonObject.optString("repairstationid"));
        vehicleInfo.setSim(jsonObject.optString("sim"));
        vehicleInfo.setVehicleNumber(jsonObject.optString("vehicleNumber"));
        vehicleInfo.setXuni05(jsonObject.optString("xuni05"));

        return vehicleInfo;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setXuni05(String xuni05) {
        this.xuni05 = xuni05;
    }


    public void setSim(String sim) {
        this.sim = sim;
    }



    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }


    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }


    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }


    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }


    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }


    public void setRepairStationId(String repairStationId) {
        this.repairStationId = repairStationId;
    }


    public void setDemio(String demio) {
        this.demio = demio;
    }


}

/*
 * Plain holder for a vehicle's identification number, model, color and engine number, each a
 * String passed through a getter and setter with no validation, so null or the text "null" is
 * stored as given.
 */
package com.jh.PassengerCarCarNet.entity;

public class VehicleBasic {
    /**
     * 车辆识别代号
     */
    private String vin;
    /**
     * 车辆型号
     */
    private String model;
    /**
     * 车辆颜色
     */
    private String color;
    /**
     * 发动机号
     */
    private String engineNumber;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }
}

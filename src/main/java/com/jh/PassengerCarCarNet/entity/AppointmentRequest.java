package com.jh.PassengerCarCarNet.entity;

/**
 * A maintenance or repair booking as the booking screen fills it in; CarApi.addCarReservation
 * sends it. distance holds the station's dealer id, type is "1" maintenance, "2" repair.
 */
public class AppointmentRequest {
    public String address;
    public String distance;
    public String stationName;
    public String plateNumber;
    public String mileage;
    public String date;
    public String serviceItemId;
    public String serviceItemName;
    public String stationId;
    public String type;
    public String phone;
    public String name;
}

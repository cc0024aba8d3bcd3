package com.jh.PassengerCarCarNet.entity;

/**
 * A maintenance reservation as the booking form fills it in, sent by CarApi.addCarReservation.
 */
public class AppointmentRequest {
    /**
     * Public fields with no checks: any field the form leaves unset stays null.
     */
    public String address;
    /** The station's dealer id (the form keeps it in the station's distance field). */
    public String distance;
    public String stationName;
    public String stationId;
    public String plateNumber;
    /** Kilometres, without the " KM" suffix. */
    public String mileage;
    /** yyyy-MM-dd */
    public String date;
    /**
     * Id and name are separate fields; nothing here keeps them matched.
     */
    public String serviceItemId;
    public String serviceItemName;
    /** "1" maintenance, "2" repair, "0" other. */
    public String type;
    public String phone;
    public String name;
}

package com.jh.PassengerCarCarNet.entity;

/**
 * A maintenance booking as the form of MaintenanceAppointmentActivity2 fills it in for
 * addCarReservation.
 */
public class AppointmentRequest
{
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

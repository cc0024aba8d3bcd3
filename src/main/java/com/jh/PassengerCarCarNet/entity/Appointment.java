package com.jh.PassengerCarCarNet.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A reservation in the records list, known by its id; two Appointments with the same id are the
 * same reservation.
 */
public class Appointment implements Serializable {

    private String reservationId;

    public static Appointment fromJson(JSONObject json) {
        Appointment appointment = new Appointment();
        appointment.reservationId = json.optString("reservationId");
        return appointment;
    }

    public String getReservationId() {
        return reservationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Appointment && String.valueOf(reservationId).equals(((Appointment) o).reservationId);
    }

    @Override
    public int hashCode() {
        return String.valueOf(reservationId).hashCode();
    }
}

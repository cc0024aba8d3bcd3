package com.jh.PassengerCarCarNet.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A reservation record, known by its id; two records with the same id are the same reservation.
 */
public class Appointment implements Serializable {
    private final String reservationId;

    public Appointment(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getReservationId() {
        return reservationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Appointment
                && Objects.equals(reservationId, ((Appointment) o).reservationId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(reservationId);
    }
}

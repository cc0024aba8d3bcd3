/*
 * Receives the station when one of the info popup's three buttons (call, details or navigate) is
 * tapped.
 */
package com.jh.PassengerCarCarNet.view;

import com.jh.PassengerCarCarNet.entity.ServingStation;

public interface StationActionListener {
    void onStationCall(ServingStation station);
    void onStationDetails(ServingStation station);
    void onStationNavigate(ServingStation station);
}

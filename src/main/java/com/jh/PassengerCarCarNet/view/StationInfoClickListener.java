/*
 * Routes taps on the station info popup's three buttons to its callback, passing the popup's
 * current station. The default button maps to onStationCall, details to onStationDetails and
 * navigation to onStationNavigate. With no callback set, taps do nothing, and the popup is not
 * dismissed here.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

class StationInfoClickListener implements View.OnClickListener {
    final StationInfoPopup popup;

    StationInfoClickListener(StationInfoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_station_default:
                if (popup.callback != null) {
                    popup.callback.onStationCall(popup.station);
                }
                break;
            case R.id.map_station_details:
                if (popup.callback != null) {
                    popup.callback.onStationDetails(popup.station);
                }
                break;
            case R.id.map_station_navigation:
                if (popup.callback != null) {
                    popup.callback.onStationNavigate(popup.station);
                }
                break;
        }
    }
}

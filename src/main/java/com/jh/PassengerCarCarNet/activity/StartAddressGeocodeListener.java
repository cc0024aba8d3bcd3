/*
 * Reverse-geocode listener for the track detail screen: forward results are ignored, and a reverse
 * result with code 1000 has its formatted address written into the activity's endTimeText.
 */
package com.jh.PassengerCarCarNet.activity;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;

class StartAddressGeocodeListener implements OnGeocodeSearchListener {
    final TrackHistoryDetailActivity activity;

    StartAddressGeocodeListener(final TrackHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocodeSearched(final GeocodeResult geocodeResult, final int n) {
    }

    @Override
    public void onRegeocodeSearched(final RegeocodeResult regeocodeResult, final int n) {
        // Other result codes leave endTimeText as it is.
        if (n == 1000) {
            this.activity.endTimeText.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }
    }
}

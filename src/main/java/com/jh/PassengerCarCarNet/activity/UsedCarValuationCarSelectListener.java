/*
 * Handles a pick in the car list of the used-car valuation screen: the chosen CarInfo's model text
 * and plate are shown in carInfoText, and an appraisal is submitted for its car id with the reply
 * routed to the activity's handler.
 */
package com.jh.PassengerCarCarNet.activity;

import app.adapter.IndexCallback;
import app.response.CarApi;
import app.response.CarValuationHandler;

import com.jh.PassengerCarCarNet.entity.CarInfo;

class UsedCarValuationCarSelectListener implements IndexCallback {
    final UsedCarValuationActivity activity;

    UsedCarValuationCarSelectListener(final UsedCarValuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(final int n) {
        // An index at or past the end of carInfos is ignored.
        if (this.activity.carInfos.size() > n) {
            final CarInfo carInfo = (CarInfo) this.activity.carInfos.get(n);
            this.activity.carInfoText.setText(carInfo.getDemio() + " " + carInfo.getPlateNumber());
            CarApi.getInstance().submitAppraisal(carInfo.getCarId(), new CarValuationHandler(this.activity.handler));
        }
    }
}

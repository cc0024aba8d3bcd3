/*
 * When the popup closes, sets the car_back image on backImage, replacing any image it showed while
 * the popup was open.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.PopupWindow;

import com.jh.PassengerCarCarNet.R;

class FuelConsumptionPopupDismissListener implements PopupWindow.OnDismissListener {
    final FuelConsumptionStaisticsActivity activity;
    FuelConsumptionPopupDismissListener(FuelConsumptionStaisticsActivity _target) {
        activity = _target;
    }
    @Override
    public void onDismiss() {
        activity.backImage.setImageResource(R.drawable.car_back);

    }

}

/*
 * Click listener for the used-car valuation screen: the action bar back button finishes the
 * activity, the car info view opens valuationPopup, and other view ids do nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;
import com.jh.PassengerCarCarNet.R;

class UsedCarValuationClickListener implements View.OnClickListener {
    final UsedCarValuationActivity activity;

    UsedCarValuationClickListener(final UsedCarValuationActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.actionbar_back: {
                this.activity.finish();
                break;
            }
            case R.id.activity_used_car_valuation_card_info:
                // The clicked view is the anchor, so the popup opens directly under the car info
                // row.
                this.activity.valuationPopup.showAsDropDown(view);
                break;
            default: {}
        }
    }
}

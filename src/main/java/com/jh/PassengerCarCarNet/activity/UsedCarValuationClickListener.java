package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class UsedCarValuationClickListener implements View.OnClickListener {
    final UsedCarValuationActivity activity;

    UsedCarValuationClickListener(final UsedCarValuationActivity activity) {
        this.activity = activity;
    }

    /**
     * Dispatches on view id: one id closes the screen, the other opens the valuation popup under
     * the tapped view.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case 2131361848: {
                this.activity.finish();
                break;
            }
            case 2131362241:
                this.activity.valuationPopup.showAsDropDown(view);
                break;
            default: {}
        }
    }
}

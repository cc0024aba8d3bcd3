/*
 * Routes clicks on the destination screen by view id. back_btn closes the activity and
 * history_clear_btn calls showClearDialog. Any other id is ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

class DestinationClickListener implements View.OnClickListener {
    private final DestinationActivity activity;

    DestinationClickListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                activity.finish();
                break;

            case R.id.history_clear_btn:
                activity.showClearDialog();
                break;
        }
    }
}

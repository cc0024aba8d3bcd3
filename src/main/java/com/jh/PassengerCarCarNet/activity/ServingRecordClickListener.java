/*
 * Click listener for the repair-record screen that closes the activity when the view with id
 * name_btn is tapped; clicks on any other view do nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

class ServingRecordClickListener implements View.OnClickListener {
    final ServingRecordActivity activity;

    ServingRecordClickListener(ServingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name_btn:
                this.activity.finish();
                break;
        }
    }
}

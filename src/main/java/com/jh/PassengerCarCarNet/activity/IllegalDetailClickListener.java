/*
 * Handles clicks for the illegal detail screen; only the view with id back does anything,
 * finishing the activity, and other ids are ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

class IllegalDetailClickListener implements View.OnClickListener {
    
    final IllegalDetailActivity activity;

    IllegalDetailClickListener(IllegalDetailActivity _target) {
        activity = _target;
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.back:
                activity.finish();
                break;
        }
    }

}

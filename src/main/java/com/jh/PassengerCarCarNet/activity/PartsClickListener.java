/*
 * Title-bar click handler for the parts list: the left button finishes the activity, the right
 * button opens the parts search screen on top of it, and other views are ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

/**
 * 配件页面点击监听器
 */
class PartsClickListener implements View.OnClickListener {
    final PartsActivity activity;

    PartsClickListener(PartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_left:
                activity.finish();
                break;
            case R.id.title_btn_right:
                PartsSearchActivity.start(activity);
                break;
        }
    }
}
